/*
 * Supplies the CustomExtension parts to generic loading code, each bound to the caller's context
 * where one is taken. These are empty trees and composites, the XML reader, an XML writer rooted
 * at a given path, the two tree/composite converters and the data resource loader. addToMapping
 * stores a composite under its current DataRef in the SolraTiaTreeToCompositeMappingContext
 * obtained from the given context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class CustomExtensionCompositeFactory
    implements CompositeFactory<CustomExtensionTree, CustomExtensionComposite> {

    @Override
    public CustomExtensionTree newTree() {
        return new CustomExtensionTree();
    }

    @Override
    public CustomExtensionComposite newComposite() {
        return new CustomExtensionComposite();
    }

    @Override
    public CustomExtensionXmlReader newXmlReader() {
        return new CustomExtensionXmlReader();
    }

    @Override
    public CustomExtensionXmlReader newModelReader() {
        // The model reader is the XML reader itself, so model reading and XML reading share one
        // implementation.
        return newXmlReader();
    }

    @Override
    public CustomExtensionXmlWriter newModelWriter(Path rootDirectory) {
        return new CustomExtensionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public CustomExtensionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new CustomExtensionTreeToComposite(mappingContext);
    }

    @Override
    public CustomExtensionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new CustomExtensionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(CustomExtensionComposite composite, TreeToCompositeMappingContext mappingContext) {
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
            .addCustomExtension(composite.getDataRef(), composite);
    }

    @Override
    public CustomExtensionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new CustomExtensionDataResourceLoader(mappingContext);
    }
}
