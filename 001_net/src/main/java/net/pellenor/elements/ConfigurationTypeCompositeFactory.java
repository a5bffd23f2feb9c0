/*
 * Supplies the configuration-type pieces that a generic composite loader asks for: empty tree and
 * composite instances, the XML reader, an XML writer rooted at a given path, converters in both
 * directions, and the data resource loader. The converters and the loader are built around the
 * mapping context the caller passes, so each works against that context.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConfigurationTypeCompositeFactory implements CompositeFactory<ConfigurationTypeTree, ConfigurationTypeComposite> {
    @Override
    public ConfigurationTypeTree newTree() {
        return new ConfigurationTypeTree();
    }

    @Override
    public ConfigurationTypeComposite newComposite() {
        return new ConfigurationTypeComposite();
    }

    @Override
    public ConfigurationTypeXmlReader newXmlReader() {
        return new ConfigurationTypeXmlReader();
    }

    @Override
    public ConfigurationTypeXmlReader newModelReader() {
        // The model reader is simply a new XML reader; each call returns a fresh instance.
        return newXmlReader();
    }

    @Override
    public ConfigurationTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is turned into a File because the writer is built on java.io.File.
        return new ConfigurationTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ConfigurationTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ConfigurationTypeTreeToComposite(mappingContext);
    }

    @Override
    public ConfigurationTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ConfigurationTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ConfigurationTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registers the composite in the SolraTia mapping context under its component-and-name
        // reference, the same lookup that ConfigurationTypeDataResourceLoader.addTree uses to tell
        // new types from known ones.
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addConfigurationType(composite.getDataRef(), composite);
    }

    @Override
    public ConfigurationTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ConfigurationTypeDataResourceLoader(mappingContext);
    }
}
