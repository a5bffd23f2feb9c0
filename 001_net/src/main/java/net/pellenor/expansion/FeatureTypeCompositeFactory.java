/*
 * Supplies the objects that handle feature types, such as trees, composites, XML readers and
 * writers, converters and a resource loader, with each call returning a new instance. addToMapping
 * is the step that makes a composite findable by its reference.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory for generating the right objects for Composite, Tree, and Xml.
 */
public class FeatureTypeCompositeFactory implements CompositeFactory<FeatureTypeTree, FeatureTypeComposite> {

    // interface: CompositeFactory

    public FeatureTypeTree newTree() {
        return new FeatureTypeTree();
    }

    public FeatureTypeComposite newComposite() {
        return new FeatureTypeComposite();
    }

    public FeatureTypeXmlReader newXmlReader() {
        return new FeatureTypeXmlReader();
    }

    public FeatureTypeXmlReader newModelReader() {
        // The model reader is the XML reader, and both methods return a fresh
        // FeatureTypeXmlReader.
        return newXmlReader();
    }

    public FeatureTypeXmlWriter newModelWriter(Path rootDirectory) {
        return new FeatureTypeXmlWriter(rootDirectory.toFile());
    }

    public FeatureTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new FeatureTypeTreeToComposite(mappingContext);
    }

    public FeatureTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new FeatureTypeCompositeToTree(mappingContext);
    }

    public void addToMapping(FeatureTypeComposite composite, TreeToCompositeMappingContext mappingContext) {

        // The composite is registered under its own DataRef in the SolraTia sub-context, the same
        // sub-context type FeatureTreeToComposite searches with findFeatureType when it resolves a
        // feature's type.
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addFeatureType(composite.getDataRef(), composite);
    }

    public FeatureTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new FeatureTypeDataResourceLoader(mappingContext);
    }

}
