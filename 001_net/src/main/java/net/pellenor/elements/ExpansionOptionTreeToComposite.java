package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.io.CompositeLoader;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Maps an ExpansionOption tree to its composite in two phases. registerTree publishes an empty
 * composite under the tree's DataRef, and mapTree later fills it, resolving references through the
 * same mapping context.
 */
public class ExpansionOptionTreeToComposite implements TreeToComposite<ExpansionOptionTree, ExpansionOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpansionOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Null in, null out. This registers and maps in one go, so the referenced settings and option
     * type must already be in the context, or the lookups below throw.
     */
    public ExpansionOptionComposite convertTree(ExpansionOptionTree tree) {
        if( tree == null )
            return null;

        // -- find dataRef
        ExpansionOptionComposite composite = registerTree(tree);
        
        mapTree( tree, composite );

        // -- return target object
        return composite;
    }


    public ExpansionOptionComposite transformTree( ExpansionOptionTree tree )
    {
        if( tree == null )
            return null;
            
        // -- delegates to the ordinary transform and then does our magic mapping stuff
        ExpansionOptionComposite composite = convertTree( tree );
        // The enricher runs after mapTree so that it sees the filled fields.
        resolveOptions( composite );

        // -- return for inheritance
        return composite;
    }    


    /**
     * Registration has to come before any mapping so that other trees referring to this option can
     * find its composite while it is still empty. The context must supply an
     * SolraTiaTreeToCompositeMappingContext, or the cast fails.
     */
    public ExpansionOptionComposite registerTree( ExpansionOptionTree tree )
    {
        DataRef dataRef = tree.getDataRef();
        ExpansionOptionComposite composite = new ExpansionOptionComposite();
        
        // -- map the DataRef to the object we're going to return
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        compMappingContext.addExpansionOption( dataRef, composite );

        // -- stub everything that we point to
        CompositeLoader loader = new CompositeLoader( mappingContext );
        // Stubs the referenced option type through its factory, ahead of the lookup of the same
        // DataRef in getExpansionOptionTypeRef.
        loader.stub( new ExpansionOptionTypeCompositeFactory(), tree.getExpansionOptionType() );           // solraTia::ExpansionOptionType
        
        // -- return objects for inheritance
        return composite;
    }


    public void mapTree( ExpansionOptionTree tree, ExpansionOptionComposite composite )
    {
        // -- build the list
        // The loop below handles only these three names. A name added here without a matching
        // branch is skipped.
        List<String> defaultMapping = new ArrayList<>( Arrays.asList("applicationExpansionSettings", "expansionSettings", "expansionOptionType") );

        // -- transform the primitive values
        transformValues( tree, composite );

        // -- copy in related elements
        for ( String mappedFieldName : defaultMapping )
        {
            if( mappedFieldName.equals("applicationExpansionSettings") )
                composite.setApplicationExpansionSettings( getApplicationExpansionSettingsRef( tree.getApplicationExpansionSettings() ) );     // solraTia::ApplicationExpansionSettings
            else if( mappedFieldName.equals("expansionSettings") )
                composite.setExpansionSettings( getExpansionSettingsRef( tree.getExpansionSettings() ) );     // solraTia::ExpansionSettings
            else if( mappedFieldName.equals("expansionOptionType") )
                composite.setExpansionOptionType( getExpansionOptionTypeRef( tree.getExpansionOptionType() ) );     // solraTia::ExpansionOptionType
        }
    }


    public void resolveOptions( ExpansionOptionComposite composite )
    {
        new ExpansionOptionCompositeEnricher( mappingContext ).enrich( composite );
    }

    
    /**
     * Copies values from the Tree to the composite, transforming types along the way. Does
     * not map any related records. This is the base mapping for all object types.
     *
     * @param tree
     * @param composite
     */
    private void transformValues(ExpansionOptionTree tree, ExpansionOptionComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setValue(tree.getValue());
    }


    /**
     * An undefined DataRef gives null, so the relation may be absent. A defined DataRef that is
     * not registered in the context raises RuntimeException naming the ref.
     */
    private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef( DataRef applicationExpansionSettingsRef ) {
        if( !DataRefValidation.isDataRefDefined(applicationExpansionSettingsRef) )
            return null;
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings = compMappingContext.findApplicationExpansionSettings( applicationExpansionSettingsRef );
        if( maybeApplicationExpansionSettings.isEmpty() )
            throw new RuntimeException( String.format( "Cannot find ApplicationExpansionSettings('%s')", applicationExpansionSettingsRef.toString() ) );
        return maybeApplicationExpansionSettings.getValue();
    }

    /**
     * Same rule as above: undefined gives null, and defined but unregistered throws.
     */
    private ExpansionSettingsComposite getExpansionSettingsRef( DataRef expansionSettingsRef ) {
        if( !DataRefValidation.isDataRefDefined(expansionSettingsRef) )
            return null;
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        Options.Option<ExpansionSettingsComposite> maybeExpansionSettings = compMappingContext.findExpansionSettings( expansionSettingsRef );
        if( maybeExpansionSettings.isEmpty() )
            throw new RuntimeException( String.format( "Cannot find ExpansionSettings('%s')", expansionSettingsRef.toString() ) );
        return maybeExpansionSettings.getValue();
    }

    /**
     * Same rule as above: undefined gives null, and defined but unregistered throws.
     */
    private ExpansionOptionTypeComposite getExpansionOptionTypeRef( DataRef expansionOptionTypeRef ) {
        if( !DataRefValidation.isDataRefDefined(expansionOptionTypeRef) )
            return null;
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        Options.Option<ExpansionOptionTypeComposite> maybeExpansionOptionType = compMappingContext.findExpansionOptionType( expansionOptionTypeRef );
        if( maybeExpansionOptionType.isEmpty() )
            throw new RuntimeException( String.format( "Cannot find ExpansionOptionType('%s')", expansionOptionTypeRef.toString() ) );
        return maybeExpansionOptionType.getValue();
    }

}
