package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Builds a LayerImplementationTree from a composite. Parents become DataRefs, and child lists
 * become full subtrees.
 */
public class LayerImplementationCompositeToTree
implements CompositeToTree<LayerImplementationComposite, LayerImplementationTree>
{

    /**
     * Context with access to all deserialized composite objects required for mapping an LayerImplementationTree to its cognate LayerImplementationComposite.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Creates an transformer for reading LayerImplementationComposite objects.
     * @param mappingContext Map of trees to composite objects, used to look up parent / grandparent composites.
     */
    public LayerImplementationCompositeToTree(CompositeMappingContext mappingContext) 
    {
        // Keeps the context for the child converters made in mapLayerSource and
        // mapLayerDependency.
        this.mappingContext = mappingContext;
    }

    /**
     * Creates an transformer for reading LayerImplementationComposite objects.
     * @param mappingContext Map of trees to composite objects, used to look up parent / grandparent composites.
     */
    public LayerImplementationCompositeToTree(TreeToCompositeMappingContext mappingContext) 
    {
        // Assigning this to a CompositeMappingContext field only compiles because
        // TreeToCompositeMappingContext is a subtype; both constructors fill the same field.
        this.mappingContext = mappingContext;
    }

    /**
     * A null composite gives a null tree, with no MappingException.
     */
    @Override
    public LayerImplementationTree convertComposite(LayerImplementationComposite composite)
    {
        //  Return null if no Composite available.
        if(composite == null)
        {
            return null;
        }
        
        // Any exception during mapping, including one from a child converter, is wrapped with this
        // composite in the message. Nested failures therefore show as a chain of causes.
        try
        {
            //  Start with tree for current object, add any children trees.
            LayerImplementationTree tree = new LayerImplementationTree();
            mapComposite(composite, tree);
            
            return tree;
        }
        catch(Exception ex)
        {
            throw new MappingException("Failed to transform " + composite + " to LayerImplementationTree", ex);
        }
    }


    @Override
    public LayerImplementationTree transformComposite(LayerImplementationComposite composite)
    {
        // Same result as convertComposite, including null for a null composite.
        return this.convertComposite(composite);
    }
    
    //-----------------------------------------------------------------
    //    Mapping utility methods.
    //-----------------------------------------------------------------

    /**
     * Copies the non-relational fields of an LayerImplementationComposite to a LayerImplementationTree.
     * @param layerImplementationComposite LayerImplementationComposite containing the original values.
     * @param layerImplementationTree LayerImplementationTree to receive these values.
     */
    private void transformValues(LayerImplementationComposite layerImplementationComposite, LayerImplementationTree layerImplementationTree)
    {
        // Id, name and condition are copied as they are, nulls included.
        layerImplementationTree.setId(layerImplementationComposite.getId());
        layerImplementationTree.setName(layerImplementationComposite.getName());
        layerImplementationTree.setCondition(layerImplementationComposite.getCondition());
    }
    
    /**
     * Maps an LayerImplementationComposite to its tree counterpart.
     * @param composite LayerImplementationComposite object to be mapped.
     * @param tree LayerImplementationTree to receive the mapped values.
     */
    private void mapComposite(LayerImplementationComposite composite, LayerImplementationTree tree)
    {
        transformValues(composite, tree);
        // Only a reference to each parent is stored. Mapping therefore never walks back up into
        // the parent, whose child list may contain this composite after enrichment.
        tree.setTechnology(getTechnologyDataRef(composite.getTechnology()));

        tree.setLayerType(getLayerTypeDataRef(composite.getLayerType()));

        tree.setLayerSources(mapLayerSources(composite.getLayerSources()));

        tree.setLayerDependencys(mapLayerDependencys(composite.getLayerDependencys()));

    }
    
    
    /**
     * Returns an empty or populated DataRef based on the TechnologyComposite associated with the LayerImplementation.
     * @param composite TechnologyComposite to convert to a DataRef.
     * @return DataRef for the given composite, or NullDataRef, if none.
     */
    private DataRef getTechnologyDataRef(TechnologyComposite composite)
    {
        //  Use a null DataRef if there is no provided composite
        if(composite == null)
        {
            // The shared empty DataRef means "no parent", the same marker LayerDependencyXmlToTree
            // uses for top-level objects.
            return NullDataRef.EMPTY_DATA_REF;
        }
        else
        {
            return composite.getDataRef();
        }
    }

    /**
     * Returns an empty or populated DataRef based on the LayerTypeComposite associated with the LayerImplementation.
     * @param composite LayerTypeComposite to convert to a DataRef.
     * @return DataRef for the given composite, or NullDataRef, if none.
     */
    private DataRef getLayerTypeDataRef(LayerTypeComposite composite)
    {
        //  Use a null DataRef if there is no provided composite
        if(composite == null)
        {
            return NullDataRef.EMPTY_DATA_REF;
        }
        else
        {
            return composite.getDataRef();
        }
    }

    /**
     * Maps an LayerSourceComposite to its tree counterpart.
     * @param layerSourceComposite LayerSourceComposite to be mapped.
     * @return LayerSource tree object corresponding to the given composite, or null if none.
     */
    private LayerSourceTree mapLayerSource(LayerSourceComposite layerSourceComposite)
    {
        if(layerSourceComposite == null) return null;
        
        // Each child gets a new converter that shares this context.
        LayerSourceCompositeToTree layerSourceCompositeToTree = new LayerSourceCompositeToTree(mappingContext);
        return layerSourceCompositeToTree.transformComposite(layerSourceComposite);
    }

    /**
     * Maps an LayerDependencyComposite to its tree counterpart.
     * @param layerDependencyComposite LayerDependencyComposite to be mapped.
     * @return LayerDependency tree object corresponding to the given composite, or null if none.
     */
    private LayerDependencyTree mapLayerDependency(LayerDependencyComposite layerDependencyComposite)
    {
        if(layerDependencyComposite == null) return null;
        
        LayerDependencyCompositeToTree layerDependencyCompositeToTree = new LayerDependencyCompositeToTree(mappingContext);
        return layerDependencyCompositeToTree.transformComposite(layerDependencyComposite);
    }

    /**
     * Maps a list of LayerSourceComposite to a list of its tree counterpart.
     * @param layerSourceCompositeList List of LayerSourceComposite to be mapped.
     * @return List of LayerSource tree objects corresponding to the given composites.
     */
    private List<LayerSourceTree> mapLayerSources(List<LayerSourceComposite> layerSourceCompositeList)
    {
        List<LayerSourceTree> layerSourceTrees = new ArrayList<>();
        // The list must not be null, or the loop throws NullPointerException.
        for(LayerSourceComposite composite : layerSourceCompositeList)
        {
            LayerSourceTree tree = mapLayerSource(composite);
            // Null entries are dropped, so the tree list can be shorter than the composite list;
            // the rest keep their order.
            if(tree != null) layerSourceTrees.add(tree);
        }
        return layerSourceTrees;
    }

    /**
     * Maps a list of LayerDependencyComposite to a list of its tree counterpart.
     * @param layerDependencyCompositeList List of LayerDependencyComposite to be mapped.
     * @return List of LayerDependency tree objects corresponding to the given composites.
     */
    private List<LayerDependencyTree> mapLayerDependencys(List<LayerDependencyComposite> layerDependencyCompositeList)
    {
        List<LayerDependencyTree> layerDependencyTrees = new ArrayList<>();
        // The list must not be null, or the loop throws NullPointerException.
        for(LayerDependencyComposite composite : layerDependencyCompositeList)
        {
            LayerDependencyTree tree = mapLayerDependency(composite);
            // Null entries are dropped; the remaining trees keep the composite list's order.
            if(tree != null) layerDependencyTrees.add(tree);
        }
        return layerDependencyTrees;
    }

    
}
