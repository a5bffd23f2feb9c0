/*
 * Supplies the expansion-specific objects that a generic composite pipeline asks for: empty trees
 * and composites, an XML reader and writer, converters in both directions, a data resource loader,
 * and registration of a finished composite in the mapping context. Every factory method builds a
 * new instance, and the factory keeps no fields of its own.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory for dealing with ExpansionComposite lifecycles.
 */
public class ExpansionCompositeFactory implements CompositeFactory<ExpansionTree, ExpansionComposite> {
    @Override
    public ExpansionTree newTree() {
        return new ExpansionTree();
    }

    @Override
    public net.pellenor.expansion.ExpansionComposite newComposite() {
        return new net.pellenor.expansion.ExpansionComposite();
    }

    @Override
    public ExpansionXmlReader newXmlReader() {
        return new ExpansionXmlReader();
    }

    @Override
    public ExpansionXmlReader newModelReader() {
        // The model reader is the XML reader. Each call still yields a separate new instance.
        return newXmlReader();
    }

    @Override
    public ExpansionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root path is converted. Path.toFile throws
        // UnsupportedOperationException for a path that is not on the default file system.
        return new ExpansionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExpansionComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Looks up the solraTia-specific mapping context and indexes the composite under its own
        // data reference. ExpansionCompositeRegistrar records the expansion in the same way.
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addExpansion(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionDataResourceLoader(mappingContext);
    }
}
