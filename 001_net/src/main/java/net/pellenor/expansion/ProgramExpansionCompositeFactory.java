/*
 * Supplies the program expansion pieces to the generic composite machinery: an empty tree and
 * composite, an XML reader and writer, converters in both directions and a data resource loader.
 * The model reader is the same XML reader type, and the writer is rooted at the given directory.
 * addToMapping registers a composite under its data reference in the solraTia mapping context. No
 * option converter is offered, so callers get an empty Optional.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ProgramExpansionCompositeFactory implements CompositeFactory<ProgramExpansionTree, ProgramExpansionComposite> {

    @Override
    public ProgramExpansionTree newTree() {
        return new ProgramExpansionTree();
    }

    @Override
    public ProgramExpansionComposite newComposite() {
        return new ProgramExpansionComposite();
    }

    @Override
    public ProgramExpansionXmlReader newXmlReader() {
        return new ProgramExpansionXmlReader();
    }

    @Override
    public ProgramExpansionXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ProgramExpansionXmlWriter newModelWriter(Path rootDirectory) {
        return new ProgramExpansionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ProgramExpansionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ProgramExpansionTreeToComposite(mappingContext);
    }

    @Override
    public ProgramExpansionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ProgramExpansionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ProgramExpansionComposite composite, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
            mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The key reflects the composite's fields at call time; if its type is still null, the key
        // carries the empty type reference.
        solraTiaMappingContext.addProgramExpansion(composite.getDataRef(), composite);
    }

    @Override
    public ProgramExpansionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ProgramExpansionDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<ProgramExpansionComposite>> newOptionCompositeToElementOption(
        CompositeMappingContext mappingContext) {
        // Returns no converter, whatever mapping context is passed.
        return Optional.empty();
    }
}
