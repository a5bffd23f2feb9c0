/*
 * Creates every ProgramType-specific helper: an empty tree and composite, the XML reader and
 * writer, mappers in both directions, and the data resource loader. newModelReader returns the
 * same kind of reader as newXmlReader. newModelWriter turns the root directory Path into a File
 * for the writer.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ProgramTypeCompositeFactory implements CompositeFactory<ProgramTypeTree, ProgramTypeComposite> {

    public ProgramTypeTree newTree() {
        return new ProgramTypeTree();
    }

    public ProgramTypeComposite newComposite() {
        return new ProgramTypeComposite();
    }

    public ProgramTypeXmlReader newXmlReader() {
        return new ProgramTypeXmlReader();
    }

    public ProgramTypeXmlReader newModelReader() {
        return newXmlReader();
    }

    public ProgramTypeXmlWriter newModelWriter(Path rootDirectory) {
        return new ProgramTypeXmlWriter(rootDirectory.toFile());
    }

    public ProgramTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ProgramTypeTreeToComposite(mappingContext);
    }

    public ProgramTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ProgramTypeCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite in the SolraTia mapping context under its data ref, the same lookup
     * that ProgramTypeDataResourceLoader.addTree queries to tell new trees from known ones. The
     * cast fails with ClassCastException if the context returned for that class is of another
     * type.
     */
    public void addToMapping(ProgramTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addProgramType(composite.getDataRef(), composite);
    }

    public ProgramTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ProgramTypeDataResourceLoader(mappingContext);
    }
}
