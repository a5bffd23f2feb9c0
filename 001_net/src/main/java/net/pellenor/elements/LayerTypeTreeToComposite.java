/*
 * Builds LayerType composites from trees in two steps that must run in order. registerTree creates
 * an empty composite, puts it in the elements mapping context under the tree's data reference, and
 * registers one layer implementation composite per tree entry. mapTree then copies the scalar
 * values and maps each implementation tree onto the composite at the same index. convertTree runs
 * both steps, and transformTree also enriches the result. Because the steps are separate, a caller
 * can register every tree before mapping any of them, as the resource loader does.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.LayerImplementationTree;
import net.pellenor.settings.LayerImplementationTreeToComposite;
import net.pellenor.sys.DataRef;

public class LayerTypeTreeToComposite implements TreeToComposite<LayerTypeTree, LayerTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public LayerTypeTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public LayerTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	/**
	 * Convert tree to composite without resolving options.
	 */
	public LayerTypeComposite convertTree(LayerTypeTree tree) {
		if (tree == null) {
			return null;
		}

		// The composite is registered in the mapping context before it is mapped, so it can
		// already be found by its data reference while mapping runs.
		LayerTypeComposite composite = registerTree (tree);

		mapTree (tree, composite);

		return composite;
	}

	@Override
	/**
	 * Transform tree into composite while resolving options to flesh out
	 * the composite.
	 */
	public LayerTypeComposite transformTree(LayerTypeTree tree) {
        if (tree == null) {
            return null;
        }
		LayerTypeComposite composite = convertTree(tree);

		resolveOptions(composite);

		return composite;
	}
	
	@Override
	public LayerTypeComposite registerTree(LayerTypeTree tree) {
		DataRef dataRef = tree.getDataRef();

		LayerTypeComposite composite = new LayerTypeComposite();
		((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addLayerType(dataRef, composite);

		// register the layer implementations before they are mapped
		composite.setLayerImplementations(registerLayerImplementations(tree, tree.getLayerImplementations()));
		return composite;
	}

	@Override
	public void mapTree (LayerTypeTree tree, LayerTypeComposite composite) {
	
		// Referenced fields are mapped in list order after the embedded values. With this single
		// entry, layer implementations are always mapped after the scalar values are set.
		List<String> defaultMapping 
			= new ArrayList<String>(Arrays.<String> asList(
					"layerImplementations"

			));
		
		// embedded values
		transformValues(tree, composite);
		
		// map the referenced fields in order
		for (String mappedFieldName : defaultMapping) {

			// check for associated references
            if (mappedFieldName.equals("layerImplementations")) {
                // Relies on the composite's list having been built by registerTree from this same
                // tree, so index i in both lists refers to the same implementation.
                mapLayerImplementations(tree, tree.getLayerImplementations(),
                    composite.getLayerImplementations());
            }

		} // for field names
	}	
	
	@Override
	public void resolveOptions (LayerTypeComposite composite) {
		new LayerTypeCompositeEnricher(mappingContext).enrich(composite);
	}
	
	private void transformValues(LayerTypeTree tree, LayerTypeComposite composite) {
 		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setSubdir(tree.getSubdir());
		composite.setDescription(tree.getDescription());
	}

    /**
     * Extracts the layer implementation from the tree element and converts it to composite, however it does not attempt
     * to fully resolve its options or other dependencies (that should be done through mapTree() and resolveOptions()).
     *
     * @param tree root tree element for the LayerType.
     * @param layerImplementationTree Layer implementation child tree element.
     * @return Composite for the supplied tree, but without any options or dependencies resolved.
     */
    private LayerImplementationComposite registerLayerImplementations(LayerTypeTree tree, LayerImplementationTree layerImplementationTree) {
        if (layerImplementationTree == null) {
            return null;
        }
        // Sets each implementation tree's layer type to the parent's data reference, built from
        // its id and name, before the implementation is registered.
        layerImplementationTree.setLayerType(tree.getDataRef());
        LayerImplementationTreeToComposite layerImplementationTreeToComposite = new LayerImplementationTreeToComposite(mappingContext);
        return layerImplementationTreeToComposite.registerTree(layerImplementationTree);
    }
    
    /**
     * A null entry adds null to the result, keeping the composite list the same length and order
     * as the tree list. For example, trees [a, null, b] give [A, null, B]. The tree list must not
     * be null.
     */
    private List<LayerImplementationComposite> registerLayerImplementations(LayerTypeTree tree, List<LayerImplementationTree> layerImplementationTreeList) {
        List<LayerImplementationComposite> layerImplementationCompositeList = new ArrayList<LayerImplementationComposite>();
        for (LayerImplementationTree layerImplementation  : layerImplementationTreeList) {
            layerImplementationCompositeList.add(registerLayerImplementations(tree, layerImplementation));
        }
        return layerImplementationCompositeList;
    }
    
    /**
     * A null tree entry is skipped, and its null composite is left as it is.
     */
    private void mapLayerImplementation(LayerTypeTree tree, LayerImplementationTree layerImplementationTree, LayerImplementationComposite layerImplementationComposite) {
        if (layerImplementationTree == null) {
            return;
        }
        LayerImplementationTreeToComposite layerImplementationTreeToComposite = new LayerImplementationTreeToComposite(mappingContext);
        layerImplementationTreeToComposite.mapTree(layerImplementationTree, layerImplementationComposite);
    }

    /**
     * Walks both lists by index, so the composite list must be at least as long as the tree list.
     * registerLayerImplementations guarantees this when both lists come from the same tree.
     */
    private void mapLayerImplementations(LayerTypeTree tree, List<LayerImplementationTree> layerImplementationTreeList, List<LayerImplementationComposite> layerImplementationCompositeList) {
        for (int i = 0;i < layerImplementationTreeList.size(); i++) {    	
            LayerImplementationTree layerImplementationTree = layerImplementationTreeList.get(i);
            LayerImplementationComposite layerImplementationComposite = layerImplementationCompositeList.get(i);
            mapLayerImplementation(tree, layerImplementationTree, layerImplementationComposite);
        }
    }

}
