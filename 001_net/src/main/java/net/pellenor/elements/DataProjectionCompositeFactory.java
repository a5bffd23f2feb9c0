/*
 * Gathers in one place the objects that the generic composite machinery needs for data
 * projections: empty tree and composite instances, the XML reader and writer, the two mapping
 * converters and the data resource loader. Each method creates a fresh object on every call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataProjectionCompositeFactory implements CompositeFactory<DataProjectionTree, DataProjectionComposite> {
    @Override
    public DataProjectionTree newTree() {
        return new DataProjectionTree();
    }

    @Override
    public DataProjectionComposite newComposite() {
        return new DataProjectionComposite();
    }

    @Override
    public DataProjectionXmlReader newXmlReader() {
        return new DataProjectionXmlReader();
    }

    @Override
    public DataProjectionXmlReader newModelReader() {
        // The model reader is the XML reader, so both methods return a new
        // DataProjectionXmlReader.
        return newXmlReader();
    }

    @Override
    public DataProjectionXmlWriter newModelWriter(final Path rootDirectory) {
        return new DataProjectionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataProjectionTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        return new DataProjectionTreeToComposite(mappingContext);
    }

    @Override
    public DataProjectionCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        return new DataProjectionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(final DataProjectionComposite composite, final TreeToCompositeMappingContext mappingContext) {
        // The generic context is narrowed to the elements-specific one, and the composite is
        // stored under its current data ref, so its element and name should be set before this is
        // called.
        final ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addDataProjection(composite.getDataRef(), composite);
    }

    @Override
    public DataProjectionDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
        return new DataProjectionDataResourceLoader(mappingContext);
    }
}
