/*
 * Supplies the program-specific pieces that a generic composite pipeline asks for: empty tree and
 * composite instances, an XML reader and writer, converters in both directions, a data resource
 * loader, and registration in the mapping context. Each factory method builds a new object per
 * call.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ProgramCompositeFactory implements CompositeFactory<ProgramTree, ProgramComposite> {

    @Override
    public ProgramTree newTree() {
        return new ProgramTree();
    }

    @Override
    public ProgramComposite newComposite() {
        return new ProgramComposite();
    }

    @Override
    public ProgramXmlReader newXmlReader() {
        return new ProgramXmlReader();
    }

    @Override
    public ProgramXmlReader newModelReader() {
        // The model reader is simply a new XML reader.
        return newXmlReader();
    }

    @Override
    public ProgramXmlWriter newModelWriter(Path rootDirectory) {
        // ProgramXmlWriter takes a File, so the Path is converted.
        return new ProgramXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ProgramTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ProgramTreeToComposite(mappingContext);
    }

    @Override
    public ProgramCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ProgramCompositeToTree(mappingContext);
    }

    /**
     * The solraTia sub-context is looked up by class and cast, and the composite is added under
     * the data ref built from its id and name at this moment.
     */
    @Override
    public void addToMapping(ProgramComposite composite, TreeToCompositeMappingContext mappingContext) {
        ( (SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
        ).addProgram(composite.getDataRef(), composite);
    }

    @Override
    public ProgramDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ProgramDataResourceLoader(mappingContext);
    }

}
