/*
 * Acts as the single factory the generic model I/O code uses to create layer type trees,
 * composites, XML reader and writer, tree/composite converters and data resource loaders. It also
 * registers composites in the elements mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LayerTypeCompositeFactory implements CompositeFactory<LayerTypeTree, LayerTypeComposite> {
    @Override
    public LayerTypeTree newTree() {
        return new LayerTypeTree();
    }

    @Override
    public LayerTypeComposite newComposite() {
        return new LayerTypeComposite();
    }

    @Override
    public LayerTypeXmlReader newXmlReader() {
        return new LayerTypeXmlReader();
    }

    /**
     * The model reader is the XML reader, so reading models always goes through XML here.
     */
    @Override
    public LayerTypeXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public LayerTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted to a File because LayerTypeXmlWriter takes a File root directory.
        return new LayerTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LayerTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LayerTypeTreeToComposite(mappingContext);
    }

    @Override
    public LayerTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new LayerTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(LayerTypeComposite composite,
                             TreeToCompositeMappingContext mappingContext) {
        // Registers the composite under its current data reference in the elements-specific
        // mapping context, so it should be called after the id and name are final.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addLayerType(composite.getDataRef(), composite);
    }
    
    @Override
    public LayerTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new LayerTypeDataResourceLoader(mappingContext);
    }    
}
