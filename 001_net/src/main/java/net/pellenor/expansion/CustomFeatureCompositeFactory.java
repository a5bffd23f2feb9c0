/*
 * Supplies the CustomFeature-specific pieces the generic composite toolbox asks for: empty tree
 * and composite objects, the XML reader and writer, both converters and the data resource loader.
 * Converters and loader are each built around the mapping context passed in, so they register into
 * and look up from the same SolraTia sub-context. addToMapping files a finished composite there
 * under its own DataRef, the same step the registrar and registerTree perform.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * CustomFeature-specific code for creating and preparing the different classes needed for DataX toolbox.
 */
public class CustomFeatureCompositeFactory implements CompositeFactory<CustomFeatureTree, CustomFeatureComposite> {

    @Override
    public CustomFeatureTree newTree() {
        return new CustomFeatureTree();
    }

    @Override
    public CustomFeatureComposite newComposite() {
        return new CustomFeatureComposite();
    }

    @Override
    public CustomFeatureXmlReader newXmlReader() {
        return new CustomFeatureXmlReader();
    }

    @Override
    public CustomFeatureXmlReader newModelReader() {
        // Model reading is XML reading here, so each call hands out a fresh
        // CustomFeatureXmlReader.
        return newXmlReader();
    }

    @Override
    public CustomFeatureXmlWriter newModelWriter(Path rootDirectory) {
        // The writer works on java.io.File, so the Path is converted; the directory itself is only
        // created when a file is written.
        return new CustomFeatureXmlWriter(rootDirectory.toFile());
    }

    @Override
    public CustomFeatureTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new CustomFeatureTreeToComposite(mappingContext);
    }

    @Override
    public CustomFeatureCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new CustomFeatureCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(CustomFeatureComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The cast throws ClassCastException if the context registered under this class is not an
        // SolraTiaTreeToCompositeMappingContext.
        SolraTiaTreeToCompositeMappingContext customFeatureMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        customFeatureMappingContext.addCustomFeature(composite.getDataRef(), composite);
    }

    @Override
    public CustomFeatureDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new CustomFeatureDataResourceLoader(mappingContext);
    }
}
