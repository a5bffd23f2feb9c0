/*
 * Supplies the collaborators that move flow option types between XML files, trees and composites:
 * the reader, the writer, both transformers and the data resource loader. Each new... call returns
 * a fresh instance. addToMapping records a composite in the elements mapping context under its
 * data reference, as the registrar and the tree transformer also do.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FlowOptionTypeCompositeFactory
        implements
        CompositeFactory<FlowOptionTypeTree, FlowOptionTypeComposite> {

    @Override
    public FlowOptionTypeTree newTree() {
        return new FlowOptionTypeTree();
    }

    @Override
    public FlowOptionTypeComposite newComposite() {
        return new FlowOptionTypeComposite();
    }

    @Override
    public FlowOptionTypeXmlReader newXmlReader() {
        return new FlowOptionTypeXmlReader();
    }

    /**
     * The model reader is a fresh XML reader, of the same kind newXmlReader returns.
     */
    @Override
    public FlowOptionTypeXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public FlowOptionTypeXmlWriter newModelWriter(final Path rootDirectory) {
        // The writer takes a File, so the Path root is converted with toFile.
        return new FlowOptionTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FlowOptionTypeTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionTypeTreeToComposite(mappingContext);
    }

    @Override
    public FlowOptionTypeCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(final FlowOptionTypeComposite composite, final TreeToCompositeMappingContext mappingContext) {
        // Fetches the elements-specific sub-context. The composite is stored there under its
        // name-based data reference.
        final ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addFlowOptionType(composite.getDataRef(), composite);
    }

    @Override
    public FlowOptionTypeDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionTypeDataResourceLoader(mappingContext);
    }

}
