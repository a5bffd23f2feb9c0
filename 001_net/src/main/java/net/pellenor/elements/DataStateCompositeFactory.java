/*
 * Hands out the data-state collaborators: an empty tree and composite, the XML reader and writer,
 * both converters between tree and composite, and the resource loader. Each call returns a new
 * instance. The converters and the loader are given the mapping context passed in.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataStateCompositeFactory implements CompositeFactory<DataStateTree, DataStateComposite> {

    @Override
    public DataStateTree newTree() {
        return new DataStateTree();
    }

    @Override
    public DataStateComposite newComposite() {
        return new DataStateComposite();
    }

    @Override
    public DataStateXmlReader newXmlReader() {
        return new DataStateXmlReader();
    }

    @Override
    public DataStateXmlReader newModelReader() {
        // The model reader is the XML reader, and each call yields a new one.
        return newXmlReader();
    }

    @Override
    public DataStateXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new DataStateXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataStateTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataStateTreeToComposite(mappingContext);
    }

    @Override
    public DataStateCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataStateCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its ref in the elements mapping context, as
     * DataStateCompositeRegistrar does. The cast throws ClassCastException if the context returned
     * is of another type.
     */
    @Override
    public void addToMapping(DataStateComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addDataState(composite.getDataRef(), composite);
    }

    @Override
    public DataStateDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataStateDataResourceLoader(mappingContext);
    }
}
