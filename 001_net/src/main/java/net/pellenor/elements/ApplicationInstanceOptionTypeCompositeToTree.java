/*
 * Turns an ApplicationInstanceOptionTypeComposite back into a new tree by copying its id, name and
 * description. The type has no references, so mapping is only this value copy, and
 * transformComposite gives the same result as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Maps the ApplicationInstanceOptionTypeComposite to its Tree model
 * 
 */
public class ApplicationInstanceOptionTypeCompositeToTree
		implements
			CompositeToTree<ApplicationInstanceOptionTypeComposite, ApplicationInstanceOptionTypeTree> {
	private final CompositeMappingContext mappingContext;

	public ApplicationInstanceOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ApplicationInstanceOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ApplicationInstanceOptionTypeTree convertComposite(ApplicationInstanceOptionTypeComposite composite) {
		// Null maps to null.
		if (composite == null) {
			return null;
		}
		// Any exception while building or filling the tree is wrapped in a MappingException that
		// carries the composite's text, so callers handle a single exception type.
		try {
			ApplicationInstanceOptionTypeTree tree = new ApplicationInstanceOptionTypeTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ApplicationInstanceOptionTypeTree", e);
		}
	}

	@Override
	public ApplicationInstanceOptionTypeTree transformComposite(ApplicationInstanceOptionTypeComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ApplicationInstanceOptionTypeComposite composite, ApplicationInstanceOptionTypeTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setDescription(composite.getDescription());
	}

	private void mapComposite(ApplicationInstanceOptionTypeComposite composite, ApplicationInstanceOptionTypeTree tree) {
		transformValues(composite, tree);
	}

}
