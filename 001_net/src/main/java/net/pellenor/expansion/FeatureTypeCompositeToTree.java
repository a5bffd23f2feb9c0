/*
 * Converts a FeatureTypeComposite into a new FeatureTypeTree by copying its id and name.
 * convertComposite is the entry point, and transformComposite simply calls it. mapComposite passes
 * the work to transformValues, so all field copying happens in that one method. Any exception
 * raised while mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FeatureTypeCompositeToTree implements CompositeToTree<FeatureTypeComposite, FeatureTypeTree> {
	private final CompositeMappingContext mappingContext;

	public FeatureTypeCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This overload stores its argument in the same field, which compiles only because
	 * TreeToCompositeMappingContext is assignable to CompositeMappingContext.
	 */
	public FeatureTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public FeatureTypeTree convertComposite(final FeatureTypeComposite composite) {
		// A null composite gives null, not an exception, so callers must check the result.
		if (composite == null) {
			return null;
		}
		try {
			FeatureTypeTree tree = new FeatureTypeTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception ex) {
			throw new MappingException("Failed to transform " + composite + " to FeatureTypeTree", ex);
		}
	}

	public FeatureTypeTree transformComposite(FeatureTypeComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(FeatureTypeComposite composite, FeatureTypeTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
	}

	private void mapComposite(FeatureTypeComposite composite, FeatureTypeTree tree) {
		transformValues(composite, tree);
	}
}
