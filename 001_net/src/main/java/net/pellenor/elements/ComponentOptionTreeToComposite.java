/*
 * Converts component option trees into composites through a shared mapping context. registerTree
 * creates an empty composite and files it in the context under the tree's reference. mapTree
 * copies id, name and value, then resolves the component and option type references against the
 * same context. resolveOptions runs the enricher. convertTree registers and then maps;
 * transformTree also enriches the result.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ComponentOptionTreeToComposite implements
		TreeToComposite<ComponentOptionTree, ComponentOptionComposite> {

	/**
	 * Both constructors store the context here. Every lookup casts the result of
	 * getMappingContext(ElementsTreeToCompositeMappingContext.class) to that class, so the context
	 * must supply one.
	 */
	private final CompositeMappingContext mappingContext;

	public ComponentOptionTreeToComposite(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ComponentOptionTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ComponentOptionComposite convertTree(final ComponentOptionTree tree) {
		if (null == tree) {
			return null;
		}
		// Registering first files the composite in the context before any field is set; mapTree
		// then fills that same instance in place.
		final ComponentOptionComposite composite = this.registerTree(tree);
		this.mapTree(tree, composite);
		return composite;
	}

	@Override
	public ComponentOptionComposite transformTree(final ComponentOptionTree tree) {
		if (null == tree) {
			return null;
		}

		final ComponentOptionComposite composite = convertTree(tree);
		this.resolveOptions(composite);
		return composite;
	}

	@Override
	public ComponentOptionComposite registerTree(final ComponentOptionTree tree) {
		final DataRef dataRef = tree.getDataRef();
		ComponentOptionComposite composite = new ComponentOptionComposite();

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		compMappingContext.addComponentOption(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(final ComponentOptionTree tree, final ComponentOptionComposite composite) {
		tree.getDataRef();
		// The list fixes which reference fields are resolved and in what order: the component
		// first, then the option type. A name with no branch in the if chain below would be
		// skipped.
		final List<String> defaultMapping = new ArrayList<String>(Arrays.asList("component",
				"componentOptionType"));
		// Plain values are copied before references, so if the component lookup throws, the
		// composite already holds its id, name and value.
		transformValues(tree, composite);

		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("component")) {
				composite.setComponent(this.getComponentRef(tree.getComponent()));
			} else if (mappedFieldName.equals("componentOptionType")) {
				composite
						.setComponentOptionType(this.getComponentOptionTypeRef(tree
								.getComponentOptionType()));
			}
		}
	}

	@Override
	public void resolveOptions(final ComponentOptionComposite composite) {
		// A new enricher is made on each call and shares this converter's context.
		new ComponentOptionCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(final ComponentOptionTree tree,
			final ComponentOptionComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setValue(tree.getValue());
	}

	// Other entities
	private ComponentComposite getComponentRef(final DataRef componentRef) {
		// An undefined component reference maps to null. A defined one that the context cannot
		// find throws a RuntimeException naming the reference, so the component must be in the
		// context before this tree is mapped.
		if (!DataRefValidation.isDataRefDefined(componentRef)) {
			return null;
		}

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		final Options.Option<ComponentComposite> maybeComponent = compMappingContext
				.findComponent(componentRef);
		if (maybeComponent.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find Component('%s')",
					componentRef.toString()));
		}
		return maybeComponent.getValue();
	}

	private ComponentOptionTypeComposite getComponentOptionTypeRef(
			final DataRef componentOptionTypeRef) {
		if (!DataRefValidation.isDataRefDefined(componentOptionTypeRef)) {
			return null;
		}

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		final Options.Option<ComponentOptionTypeComposite> maybeComponentOptionType = compMappingContext
				.findComponentOptionType(componentOptionTypeRef);
		// Unlike a missing component, a missing option type does not throw. The new composite gets
		// only the name, so its id stays 0 and its description stays empty.
		if (maybeComponentOptionType.isEmpty()) {
			// not registered yet: create a placeholder by name and register it
			ComponentOptionTypeComposite componentOptionTypeComposite = new ComponentOptionTypeComposite();
			componentOptionTypeComposite.setName(componentOptionTypeRef.getName());
			compMappingContext.addComponentOptionType(componentOptionTypeRef,
					componentOptionTypeComposite);
			return componentOptionTypeComposite;
		}
		return maybeComponentOptionType.getValue();
	}
}
