package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Maps an ExpansionOptionType tree to its composite. The type has no references, so mapping copies
 * only id, name and description.
 */
public class ExpansionOptionTypeTreeToComposite implements TreeToComposite<ExpansionOptionTypeTree, ExpansionOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpansionOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Null in, null out. The composite is registered first and then filled.
     */
    public ExpansionOptionTypeComposite convertTree(ExpansionOptionTypeTree tree) {
        if( tree == null )
            return null;

        // -- find dataRef
        ExpansionOptionTypeComposite composite = registerTree(tree);
        
        mapTree( tree, composite );

        // -- return target object
        return composite;
    }


    public ExpansionOptionTypeComposite transformTree( ExpansionOptionTypeTree tree )
    {
        if( tree == null )
            return null;
            
        // -- delegates to the ordinary transform and then does our magic mapping stuff
        ExpansionOptionTypeComposite composite = convertTree( tree );
        // The enricher for this type leaves the composite unchanged.
        resolveOptions( composite );

        // -- return for inheritance
        return composite;
    }    


    /**
     * Publishes an empty composite under the tree's DataRef before any field is set, so options
     * that refer to this type can resolve it during their own mapping. The context must supply an
     * SolraTiaTreeToCompositeMappingContext.
     */
    public ExpansionOptionTypeComposite registerTree( ExpansionOptionTypeTree tree )
    {
        DataRef dataRef = tree.getDataRef();
        ExpansionOptionTypeComposite composite = new ExpansionOptionTypeComposite();
        
        // -- map the DataRef to the object we're going to return
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        // The key is the tree's DataRef, not the composite's. Until mapTree runs, the composite's
        // own DataRef reads id 0 and an empty name.
        compMappingContext.addExpansionOptionType( dataRef, composite );

        // -- return objects for inheritance
        return composite;
    }


    public void mapTree( ExpansionOptionTypeTree tree, ExpansionOptionTypeComposite composite )
    {
        // -- build the list
        // Left empty because ExpansionOptionType has no relations, so the loop below never runs.
        List<String> defaultMapping = new ArrayList<>();

        // -- transform the primitive values
        transformValues( tree, composite );

        // -- copy in related elements
        for ( String mappedFieldName : defaultMapping )
        {
        }
    }


    public void resolveOptions( ExpansionOptionTypeComposite composite )
    {
        new ExpansionOptionTypeCompositeEnricher( mappingContext ).enrich( composite );
    }

    
    /**
     * Copies values from the Tree to the composite, transforming types along the way. Does
     * not map any related records. This is the base mapping for all object types.
     *
     * @param tree
     * @param composite
     */
    private void transformValues(ExpansionOptionTypeTree tree, ExpansionOptionTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

}
