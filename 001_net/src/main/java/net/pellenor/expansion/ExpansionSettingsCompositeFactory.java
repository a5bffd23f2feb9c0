/*
 * Builds the objects that load, convert and save expansion settings: empty tree and composite
 * instances, an XML reader and writer, converters in both directions between tree and composite,
 * and a data resource loader. Each new... method creates a fresh object on every call, so the
 * objects returned share nothing except the mapping context passed in. addToMapping is the only
 * method that changes state.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionSettingsCompositeFactory implements CompositeFactory<ExpansionSettingsTree, ExpansionSettingsComposite> {
    @Override
    public ExpansionSettingsTree newTree() {
        return new ExpansionSettingsTree();
    }

    @Override
    public ExpansionSettingsComposite newComposite() {
        return new ExpansionSettingsComposite();
    }

    @Override
    public ExpansionSettingsXmlReader newXmlReader() {
        return new ExpansionSettingsXmlReader();
    }

    /**
     * Delegates to newXmlReader, so the model reader is always a newly built XML reader.
     */
    @Override
    public ExpansionSettingsXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ExpansionSettingsXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a java.io.File, so the root Path is converted here and is not checked
        // for existence.
        return new ExpansionSettingsXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionSettingsTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionSettingsTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionSettingsCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionSettingsCompositeToTree(mappingContext);
    }

    /**
     * Indexes the composite by its dataRef in the solraTia mapping context.
     */
    @Override
    public void addToMapping(ExpansionSettingsComposite composite, TreeToCompositeMappingContext mappingContext) {
        // This needs the mapping context to contain a SolraTiaTreeToCompositeMappingContext. Only
        // the composite itself is indexed; none of its child composites are registered, unlike in
        // the registrar.
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addExpansionSettings(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionSettingsDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionSettingsDataResourceLoader(mappingContext);
    }
}
