/*
 * Converts an ApplicationInstanceOptionTree into an ApplicationInstanceOptionComposite in steps
 * that callers may run separately. registerTree creates an empty composite and registers it under
 * the tree's DataRef. mapTree copies the plain values and resolves both DataRef links through the
 * shared ElementsTreeToCompositeMappingContext. resolveOptions runs the enricher. convertTree runs
 * the first two steps back to back, and transformTree adds the third; running registerTree for
 * every tree before any mapTree lets a link find a composite that is registered but not yet
 * filled.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.CompositeLoader;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Maps the ApplicationInstanceOptionTree Tree model to composite
 * 
 */
public class ApplicationInstanceOptionTreeToComposite
		implements
			TreeToComposite<ApplicationInstanceOptionTree, ApplicationInstanceOptionComposite> {
	private final CompositeMappingContext mappingContext;

	public ApplicationInstanceOptionTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Accepts the tree-to-composite context type, which is stored in the same
	 * CompositeMappingContext field as in the other constructor.
	 */
	public ApplicationInstanceOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ApplicationInstanceOptionComposite convertTree(ApplicationInstanceOptionTree tree) {
		// Null input yields null rather than an exception.
		if (tree == null) {
			return null;
		}
		// Each call creates and registers a new composite, so converting the same tree twice
		// registers a second composite under the same DataRef.
		ApplicationInstanceOptionComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}

	@Override
	public ApplicationInstanceOptionComposite transformTree(ApplicationInstanceOptionTree tree) {
		if (tree == null) {
			return null;
		}
		ApplicationInstanceOptionComposite composite = convertTree(tree);
		resolveOptions(composite);
		return composite;
	}

	@Override
	public ApplicationInstanceOptionComposite registerTree(ApplicationInstanceOptionTree tree) {
		DataRef dataRef = tree.getDataRef();
		ApplicationInstanceOptionComposite composite = new ApplicationInstanceOptionComposite();
		// Besides registering the composite, this asks CompositeLoader to stub the referenced
		// option type through the type factory before mapTree resolves that reference.
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		compMappingContext.addApplicationInstanceOption(dataRef, composite);
		new CompositeLoader(mappingContext).stub(new ApplicationInstanceOptionTypeCompositeFactory(), tree.getApplicationInstanceOptionType());
		return composite;
	}

	@Override
	public void mapTree(ApplicationInstanceOptionTree tree, ApplicationInstanceOptionComposite composite) {
		// The list fixes which link fields are resolved, and the loop dispatches on each name; a
		// name without a matching branch is passed over with no effect.
		List<String> defaultMapping = new ArrayList<String>(
				Arrays.asList("applicationInstance", "applicationInstanceOptionType"));
		transformValues(tree, composite);
		for (String fieldName : defaultMapping) {
			if (fieldName.equals("applicationInstance")) {
				composite.setApplicationInstance(getApplicationInstanceRef(tree.getApplicationInstance()));
			} else if (fieldName.equals("applicationInstanceOptionType")) {
				composite.setApplicationInstanceOptionType(getApplicationInstanceOptionTypeRef(tree.getApplicationInstanceOptionType()));
			}
		}
	}

	@Override
	public void resolveOptions(ApplicationInstanceOptionComposite composite) {
		// A fresh enricher is built on each call, sharing only the mapping context.
		new ApplicationInstanceOptionCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(ApplicationInstanceOptionTree tree, ApplicationInstanceOptionComposite composite) {
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setValue(tree.getValue());
	}

	private ApplicationInstanceComposite getApplicationInstanceRef(DataRef applicationInstanceRef) {
		// An undefined reference maps to null. A defined one must already be registered in the
		// context, otherwise mapping fails with a RuntimeException that names the DataRef.
		if (!DataRefValidation.isDataRefDefined(applicationInstanceRef)) {
			return null;
		}
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationInstanceComposite> maybeApplicationInstance = compMappingContext.findApplicationInstance(applicationInstanceRef);
		if (maybeApplicationInstance.isEmpty()) {
			throw new RuntimeException(String.format("Cannot find ApplicationInstance('%s')", applicationInstanceRef.toString()));
		} else {
			return maybeApplicationInstance.getValue();
		}
	}

	private ApplicationInstanceOptionTypeComposite getApplicationInstanceOptionTypeRef(DataRef applicationInstanceOptionTypeRef) {
		if (!DataRefValidation.isDataRefDefined(applicationInstanceOptionTypeRef)) {
			return null;
		}
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		Options.Option<ApplicationInstanceOptionTypeComposite> maybeApplicationInstanceOptionType = compMappingContext.findApplicationInstanceOptionType(applicationInstanceOptionTypeRef);
		// Unlike the application-instance link, a missing option type is not an error: a new
		// composite that carries only the referenced name is created and registered under that
		// DataRef, so a later lookup can find it.
		if (maybeApplicationInstanceOptionType.isEmpty()) {
            ApplicationInstanceOptionTypeComposite applicationInstanceOptionTypeComposite = new ApplicationInstanceOptionTypeComposite();
            applicationInstanceOptionTypeComposite.setName(applicationInstanceOptionTypeRef.getName());
            compMappingContext.addApplicationInstanceOptionType(applicationInstanceOptionTypeRef, applicationInstanceOptionTypeComposite);
            return applicationInstanceOptionTypeComposite;
		} else {
			return maybeApplicationInstanceOptionType.getValue();
		}
	}

}
