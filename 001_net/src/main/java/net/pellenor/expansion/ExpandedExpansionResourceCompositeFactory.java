/*
 * Supplies the collaborators for expanded expansion resources: new trees and composites, the XML
 * reader and writer, the tree and composite converters, and the data resource loader. Every method
 * except addToMapping returns a new object; addToMapping records an existing composite in the
 * solraTia mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpandedExpansionResourceCompositeFactory implements
        CompositeFactory<ExpandedExpansionResourceTree, ExpandedExpansionResourceComposite> {

    public ExpandedExpansionResourceCompositeFactory() {
        super();
    }

    @Override
    public ExpandedExpansionResourceTree newTree() {
        return new ExpandedExpansionResourceTree();
    }
    
    @Override
    public ExpandedExpansionResourceComposite newComposite() {
        return new ExpandedExpansionResourceComposite();
    }

    @Override
    public ExpandedExpansionResourceXmlReader newXmlReader() {
        return new ExpandedExpansionResourceXmlReader();
    }
    
    @Override
    public ExpandedExpansionResourceXmlReader newModelReader() {
        // Model reading is XML reading, so this returns a new reader, just as newXmlReader does.
        return newXmlReader();
    }
    
    @Override
    public ExpandedExpansionResourceXmlWriter newModelWriter(Path rootDirectory) {
        // The writer works with java.io.File, so the path is converted here.
        return new ExpandedExpansionResourceXmlWriter(rootDirectory.toFile());
    }
    
    @Override
    public ExpandedExpansionResourceTreeToComposite newTreeToComposite(
    		TreeToCompositeMappingContext mappingContext) {
        return new ExpandedExpansionResourceTreeToComposite(mappingContext);
    }
    
    @Override
    public ExpandedExpansionResourceCompositeToTree newCompositeToTree(
    		TreeToCompositeMappingContext mappingContext) {
    	return new ExpandedExpansionResourceCompositeToTree(mappingContext);
    }
    
    @Override
    public void addToMapping(
    		ExpandedExpansionResourceComposite composite, 
    		TreeToCompositeMappingContext mappingContext) {
    	// The cast throws ClassCastException if the context does not hold the solraTia
    	// mapping context.
    	SolraTiaTreeToCompositeMappingContext compMappingContext = 
    			(SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    	// The key is the DataRef built from the composite's current id and name, so both must be
    	// set before this call. The registrar creates the same entry.
    	compMappingContext.addExpandedExpansionResource(composite.getDataRef(), composite);
    }

    @Override
    public ExpandedExpansionResourceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    	return new ExpandedExpansionResourceDataResourceLoader(mappingContext);
    }
}
