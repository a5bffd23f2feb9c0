/*
 * Supplies the model loading step family of objects: tree, composite, XML reader (also returned as
 * the model reader), a writer rooted at a directory, both converters and a data resource loader.
 * Each call builds a new instance. addToMapping registers an existing composite in the
 * SolraTiaTreeToCompositeMappingContext under its DataRef.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ModelLoadingStepCompositeFactory implements CompositeFactory<ModelLoadingStepTree, ModelLoadingStepComposite> {

    @Override
    public ModelLoadingStepTree newTree() {
        return new ModelLoadingStepTree();
    }

    @Override
    public ModelLoadingStepComposite newComposite() {
        return new ModelLoadingStepComposite();
    }

    @Override
    public ModelLoadingStepXmlReader newXmlReader() {
        return new ModelLoadingStepXmlReader();
    }

    @Override
    public ModelLoadingStepXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ModelLoadingStepXmlWriter newModelWriter( final Path rootDirectory) {
        // The writer takes a File, so the Path is converted.
        return new ModelLoadingStepXmlWriter( rootDirectory.toFile() );
    }

    @Override
    public ModelLoadingStepTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ModelLoadingStepTreeToComposite(mappingContext);
    }

    @Override
    public ModelLoadingStepCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ModelLoadingStepCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ModelLoadingStepComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The context must provide an SolraTiaTreeToCompositeMappingContext for this cast.
        final SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        // The key is built from the composite's current id and name, so set those first.
        // ModelLoadingListenerTreeToComposite resolves step references through this context's
        // findModelLoadingStep.
        compMappingContext.addModelLoadingStep( composite.getDataRef(), composite );
    }

    @Override
    public ModelLoadingStepDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        // The loader receives the same mapping context that converters from this factory use.
        return new ModelLoadingStepDataResourceLoader(mappingContext);
    }
}
