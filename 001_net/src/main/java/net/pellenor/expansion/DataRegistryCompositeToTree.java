/*
 * Maps a data registry composite back into a new tree by copying its id and name;
 * transformComposite and convertComposite give the same result.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataRegistryCompositeToTree implements CompositeToTree<DataRegistryComposite, DataRegistryTree> {
	private final CompositeMappingContext mappingContext;

	public DataRegistryCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * A tree-to-composite context fits the same field, so factories can pass either kind.
	 */
	public DataRegistryCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public DataRegistryTree convertComposite(DataRegistryComposite composite) {
		// A null composite returns null before any tree is made.
		if (composite == null) return null;
		try{
			DataRegistryTree tree = new DataRegistryTree();
			mapComposite(composite, tree);
			return tree;
		}catch(Exception e){
			throw new MappingException(
				"Failed to transform " + composite + " to DataRegistryTree", e);
		}
	}

	@Override
	public DataRegistryTree transformComposite(DataRegistryComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(DataRegistryComposite composite, DataRegistryTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
	}

	private void mapComposite(DataRegistryComposite composite, DataRegistryTree tree) {
		transformValues(composite, tree);
	}
}
