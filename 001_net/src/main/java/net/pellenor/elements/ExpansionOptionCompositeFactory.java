/*
 * Supplies each per-type helper the generic loading code needs for expansion options: an empty
 * tree and composite, the XML reader and writer, both mappers and the data resource loader. It
 * also registers a composite in the solraTia mapping context under its own data ref.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionOptionCompositeFactory implements CompositeFactory<ExpansionOptionTree, ExpansionOptionComposite> {
    @Override
    public ExpansionOptionTree newTree() {
        return new ExpansionOptionTree();
    }

    @Override
    public ExpansionOptionComposite newComposite() {
        return new ExpansionOptionComposite();
    }

    @Override
    public ExpansionOptionXmlReader newXmlReader() {
        return new ExpansionOptionXmlReader();
    }

    @Override
    public ExpansionOptionXmlReader newModelReader() {
        // The model reader is the XML reader itself; there is no separate format.
        return newXmlReader();
    }

    @Override
    public ExpansionOptionXmlWriter newModelWriter(final Path rootDirectory) {
        // The Path is converted to a File because the writer takes a File root.
        return new ExpansionOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionOptionTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionOptionTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionOptionCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionOptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(final ExpansionOptionComposite composite, final TreeToCompositeMappingContext mappingContext) {
        // Looks up the solraTia-specific context inside the general one. The composite is then
        // reachable there by its data ref, which is built from its id and name.
        final SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        solraTiaMappingContext.addExpansionOption(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionOptionDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
        return new ExpansionOptionDataResourceLoader(mappingContext);
    }
}
