/*
 * Supplies the custom anchor version of each CompositeFactory hook: an empty tree and composite,
 * an XML reader and writer, converters in both directions, and a data resource loader. Each method
 * creates a new instance per call, and newModelReader returns the same reader type as
 * newXmlReader. addToMapping records a composite in the SolraTia mapping context under its data
 * ref, the same registration that CustomAnchorCompositeRegistrar performs.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class CustomAnchorCompositeFactory implements CompositeFactory<CustomAnchorTree, CustomAnchorComposite> {

    @Override
    public CustomAnchorTree newTree() {
        return new CustomAnchorTree();
    }

    @Override
    public CustomAnchorComposite newComposite() {
        return new CustomAnchorComposite();
    }

    @Override
    public CustomAnchorXmlReader newXmlReader() {
        return new CustomAnchorXmlReader();
    }

    @Override
    public CustomAnchorXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public CustomAnchorXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted because the writer takes a File as its root.
        return new CustomAnchorXmlWriter(rootDirectory.toFile());
    }

    @Override
    public CustomAnchorTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new CustomAnchorTreeToComposite(mappingContext);
    }

    @Override
    public CustomAnchorCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new CustomAnchorCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(CustomAnchorComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The generic context is narrowed to SolraTiaTreeToCompositeMappingContext, which holds
        // the custom anchor entries; the key is the ref derived at this moment from the name and
        // the expander.
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addCustomAnchor(composite.getDataRef(), composite);
    }

    @Override
    public CustomAnchorDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new CustomAnchorDataResourceLoader(mappingContext);
    }

}
