/*
 * Converts component option type trees into composites through the shared mapping context.
 * registerTree files a blank composite under the tree's reference. mapTree copies id, name and
 * description into it, and resolveOptions runs the option type enricher. convertTree chains
 * register and map, transformTree also enriches, and both return null for a null tree.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ComponentOptionTypeTreeToComposite implements
		TreeToComposite<ComponentOptionTypeTree, ComponentOptionTypeComposite> {

	/**
	 * Either constructor stores the context here. registerTree casts the result of
	 * getMappingContext to ElementsTreeToCompositeMappingContext, so the context must supply that
	 * type.
	 */
	private final CompositeMappingContext mappingContext;

	public ComponentOptionTypeTreeToComposite(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ComponentOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ComponentOptionTypeComposite convertTree(final ComponentOptionTypeTree tree) {
		if (null == tree) {
			return null;
		}
		// Registering first puts the composite in the context before its fields are filled;
		// mapTree then fills that same instance.
		final ComponentOptionTypeComposite composite = this.registerTree(tree);
		this.mapTree(tree, composite);
		return composite;
	}

	@Override
	public ComponentOptionTypeComposite transformTree(final ComponentOptionTypeTree tree) {
		if (null == tree) {
			return null;
		}

		final ComponentOptionTypeComposite composite = convertTree(tree);
		this.resolveOptions(composite);
		return composite;
	}

	@Override
	public ComponentOptionTypeComposite registerTree(final ComponentOptionTypeTree tree) {
		// The key comes from the tree's id and name, while the new composite still holds id 0 and
		// an empty name until mapTree runs.
		final DataRef dataRef = tree.getDataRef();
		ComponentOptionTypeComposite composite = new ComponentOptionTypeComposite();

		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		compMappingContext.addComponentOptionType(dataRef, composite);
		return composite;
	}

	@Override
	public void mapTree(final ComponentOptionTypeTree tree, final ComponentOptionTypeComposite composite) {
		tree.getDataRef();
		final List<String> defaultMapping = new ArrayList<>();
		transformValues(tree, composite);

		for (String mappedFieldName : defaultMapping) {
		}
	}

	@Override
	public void resolveOptions(final ComponentOptionTypeComposite composite) {
		// A new enricher is made on each call and shares this converter's context.
		new ComponentOptionTypeCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(final ComponentOptionTypeTree tree,
			final ComponentOptionTypeComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setDescription(tree.getDescription());
	}
}
