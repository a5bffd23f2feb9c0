/*
 * Supplies the per-type pieces that the generic loading code asks a CompositeFactory for: an empty
 * tree and composite, an XML reader and writer, converters in both directions, a data resource
 * loader, and registration of a composite in the type-specific mapping context. The class has no
 * fields, and each factory method returns a new object on every call.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionOptionTypeCompositeFactory implements CompositeFactory<ExpansionOptionTypeTree,ExpansionOptionTypeComposite> {
    
    /*
     * -- Interface: CompositeFactory
     */
    
    public ExpansionOptionTypeTree newTree() {
        return new ExpansionOptionTypeTree();
    }
    

    public ExpansionOptionTypeComposite newComposite() {
        return new ExpansionOptionTypeComposite();
    }

    
    public ExpansionOptionTypeXmlReader newXmlReader() {
        return new ExpansionOptionTypeXmlReader();
    }
    

    public ExpansionOptionTypeXmlReader newModelReader() {
        // Model reading is XML reading here, so this returns a fresh XmlReader.
        return newXmlReader();
    }


    public ExpansionOptionTypeXmlWriter newModelWriter( Path rootDirectory )
    {
        // The writer takes a File, so the Path is converted with toFile.
        return new ExpansionOptionTypeXmlWriter( rootDirectory.toFile() );
    }


    public ExpansionOptionTypeTreeToComposite newTreeToComposite( TreeToCompositeMappingContext mappingContext) {
        return new ExpansionOptionTypeTreeToComposite( mappingContext );
    }
    

    public ExpansionOptionTypeCompositeToTree newCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
        return new ExpansionOptionTypeCompositeToTree( mappingContext );
    }


    /**
     * The key is composite.getDataRef(), which is built from id and name, so the name must be set
     * before this call. The context must carry an SolraTiaTreeToCompositeMappingContext.
     */
    public void addToMapping( ExpansionOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext )
    {
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        compMappingContext.addExpansionOptionType( composite.getDataRef(), composite );
    }


    public ExpansionOptionTypeDataResourceLoader newDataResourceLoader( TreeToCompositeMappingContext mappingContext )
    {
        // Each call gives a loader with its own empty lists, so trees added to one loader are not
        // seen by another.
        return new ExpansionOptionTypeDataResourceLoader( mappingContext );
    }


}
