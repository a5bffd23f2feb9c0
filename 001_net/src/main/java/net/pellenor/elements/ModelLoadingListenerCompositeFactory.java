/*
 * Gathers the object creation for model loading listeners behind the CompositeFactory contract:
 * trees, composites, the XML reader and writer, both tree/composite converters and the data
 * resource loader. Every factory method returns a new object. Mapping registration goes into the
 * solraTia mapping context.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ModelLoadingListenerCompositeFactory implements CompositeFactory<ModelLoadingListenerTree, ModelLoadingListenerComposite> {

    @Override
    public ModelLoadingListenerTree newTree() {
        return new ModelLoadingListenerTree();
    }

    @Override
    public ModelLoadingListenerComposite newComposite() {
        return new ModelLoadingListenerComposite();
    }

    @Override
    public ModelLoadingListenerXmlReader newXmlReader() {
        return new ModelLoadingListenerXmlReader();
    }

    @Override
    public ModelLoadingListenerXmlReader newModelReader() {
        // Model reading is XML reading here, so this also returns a new
        // ModelLoadingListenerXmlReader.
        return newXmlReader();
    }

    @Override
    public ModelLoadingListenerXmlWriter newModelWriter(Path rootDirectory) {
        // The writer is built from a File, so the Path is converted here.
        return new ModelLoadingListenerXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ModelLoadingListenerTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ModelLoadingListenerTreeToComposite(mappingContext);
    }

    @Override
    public ModelLoadingListenerCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        // Selects the ModelLoadingListenerCompositeToTree constructor that takes a
        // TreeToCompositeMappingContext.
        return new ModelLoadingListenerCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ModelLoadingListenerComposite composite, TreeToCompositeMappingContext mappingContext) {

        // Registers the composite under its data ref in the solraTia mapping context.
        // ModelLoadingListenerCompositeRegistrar does the same.
        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addModelLoadingListener(composite.getDataRef(), composite);
    }

    @Override
    public ModelLoadingListenerDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ModelLoadingListenerDataResourceLoader(mappingContext);
    }

}
