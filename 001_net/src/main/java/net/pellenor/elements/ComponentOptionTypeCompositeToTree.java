/*
 * Turns an option type composite back into a tree by copying id, name and description onto a new
 * tree; a null composite gives null. convertComposite wraps any exception from that work in a
 * MappingException that names the composite. transformComposite is the same call, as there is no
 * further resolve step here.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentOptionTypeCompositeToTree implements
		CompositeToTree<ComponentOptionTypeComposite, ComponentOptionTypeTree> {

	@SuppressWarnings("unused")
	private final CompositeMappingContext mappingContext;

	public ComponentOptionTypeCompositeToTree(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ComponentOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ComponentOptionTypeTree convertComposite(final ComponentOptionTypeComposite composite) {
		if (null == composite) {
			return null;
		}

		// The try covers both creating the tree and copying into it, so a failure in either shows
		// up as a MappingException with the original exception as its cause.
		try {
			ComponentOptionTypeTree tree = new ComponentOptionTypeTree();
			mapComposite(composite, tree);

			return tree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite
					+ " to ComponentOptionTypeTree", e);
		}
	}

	@Override
	public ComponentOptionTypeTree transformComposite(final ComponentOptionTypeComposite composite) {
		return this.convertComposite(composite);
	}

	// Value entities
	private void transformValues(final ComponentOptionTypeComposite composite,
			final ComponentOptionTypeTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setDescription(composite.getDescription());
	}

	// Tree Mapping
	private void mapComposite(final ComponentOptionTypeComposite composite,
			final ComponentOptionTypeTree tree) {
		transformValues(composite, tree);
	}
}
