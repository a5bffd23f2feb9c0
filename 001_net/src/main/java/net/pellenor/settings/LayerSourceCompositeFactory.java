/*
 * Supplies the layer-source pieces that generic loading and saving code asks for: blank tree and
 * composite objects, the XML reader and writer, converters in both directions, the data resource
 * loader, and registration of a composite in the mapping context. Callers get the concrete types
 * through this one object.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LayerSourceCompositeFactory implements CompositeFactory<LayerSourceTree, LayerSourceComposite> {

    @Override
    public LayerSourceTree newTree() {
        return new LayerSourceTree();
    }

    @Override
    public LayerSourceComposite newComposite() {
        return new LayerSourceComposite();
    }

    @Override
    public LayerSourceXmlReader newXmlReader() {
        return new LayerSourceXmlReader();
    }

    @Override
    public LayerSourceXmlReader newModelReader() {
        // The XML reader serves as the model reader, so this returns a new one on each call.
        return newXmlReader();
    }

    @Override
    public LayerSourceXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the path is converted here.
        return new LayerSourceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LayerSourceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LayerSourceTreeToComposite(mappingContext);
    }

    @Override
    public LayerSourceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new LayerSourceCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(LayerSourceComposite compositeObject, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addLayerSource(compositeObject.getDataRef(), compositeObject);
    }

    @Override
    public LayerSourceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new LayerSourceDataResourceLoader(mappingContext);
    }
}
