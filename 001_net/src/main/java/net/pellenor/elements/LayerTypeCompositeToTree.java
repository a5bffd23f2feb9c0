/*
 * Converts a LayerType composite into its tree form. The four scalar values are copied, then each
 * layer implementation composite is converted by a LayerImplementationCompositeToTree built on the
 * same mapping context. A null composite yields null. Any exception raised while mapping is
 * rethrown as MappingException, carrying the composite's text and the cause.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.LayerImplementationCompositeToTree;
import net.pellenor.settings.LayerImplementationTree;

public class LayerTypeCompositeToTree implements CompositeToTree<LayerTypeComposite, LayerTypeTree> {

	private final CompositeMappingContext mappingContext;

	public LayerTypeCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The TreeToCompositeMappingContext is stored in the same field as in the other constructor,
	 * so both constructors behave alike afterwards.
	 */
	public LayerTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public LayerTypeTree convertComposite(LayerTypeComposite composite) {
		if (composite == null) {
			return null;
		}
		try {
			LayerTypeTree tree = new LayerTypeTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to LayerTypeTree", e);
		}
	}

	/**
	 * Gives the same result as convertComposite; no further resolution step is applied here.
	 */
	public LayerTypeTree transformComposite(LayerTypeComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(LayerTypeComposite composite, LayerTypeTree tree) {
 		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setSubdir(composite.getSubdir());
		tree.setDescription(composite.getDescription());
	}

	private void mapComposite(LayerTypeComposite composite, LayerTypeTree tree) {
		transformValues(composite, tree);
		tree.setLayerImplementations(mapLayerImplementations(composite.getLayerImplementations()));
	}

    private LayerImplementationTree mapLayerImplementation(LayerImplementationComposite layerImplementationComposite) {
		if (layerImplementationComposite == null) {
			return null;
		}
      	LayerImplementationCompositeToTree layerImplementationCompositeToTree = new LayerImplementationCompositeToTree(mappingContext);
		return layerImplementationCompositeToTree.transformComposite(layerImplementationComposite);
	}

    /**
     * Null implementation composites, and any that convert to null, are left out, so the tree list
     * can be shorter than the composite list. For example, three entries with one null give two
     * trees. The input list itself must not be null.
     */
    private List<LayerImplementationTree> mapLayerImplementations(List<LayerImplementationComposite> layerImplementationCompositeList) {
		List<LayerImplementationTree> trees = new ArrayList<LayerImplementationTree>();
		for (LayerImplementationComposite layerImplementationComposite : layerImplementationCompositeList) {
			LayerImplementationTree layerImplementationTree = mapLayerImplementation(layerImplementationComposite);
			if (layerImplementationTree != null) {
				trees.add(layerImplementationTree);
			}
		}
		return trees;
	}

}
