/*
 * Supplies every per-type object the mapping framework needs for ExpansionTargetElement: an empty
 * tree and composite, an XML reader and writer, converters in both directions and a data resource
 * loader. It also registers composites in the mapping context. Each factory method returns a new
 * instance, and the converters and loader receive the mapping context passed in.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionTargetElementCompositeFactory implements CompositeFactory<ExpansionTargetElementTree, ExpansionTargetElementComposite> {
    @Override
    public ExpansionTargetElementTree newTree() {
        return new ExpansionTargetElementTree();
    }

    @Override
    public ExpansionTargetElementComposite newComposite() {
        return new ExpansionTargetElementComposite();
    }

    @Override
    public ExpansionTargetElementXmlReader newXmlReader() {
        return new ExpansionTargetElementXmlReader();
    }

    @Override
    public ExpansionTargetElementXmlReader newModelReader() {
        // The model reader is the XML reader, so both methods hand out a new
        // ExpansionTargetElementXmlReader.
        return newXmlReader();
    }

    public @Override ExpansionTargetElementXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path root is converted here.
        return new ExpansionTargetElementXmlWriter(rootDirectory.toFile());
    }
    
    @Override
    public ExpansionTargetElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetElementTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionTargetElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetElementCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its data ref in the solraTia mapping context. Since
     * the ref comes from id and name, both must be set before this call.
     */
    @Override
    public void addToMapping(ExpansionTargetElementComposite composite, TreeToCompositeMappingContext mappingContext) {
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addExpansionTargetElement(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionTargetElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetElementDataResourceLoader(mappingContext);
    }
}
