/*
 * Supplies the DataWaterfall pieces of the composite framework: new trees and composites, the XML
 * reader and writer, converters in both directions, and a resource loader. It also records a
 * composite in the elements mapping context, keyed by its data ref. Each call builds a new object,
 * so callers share no state through this factory except the mapping context they pass in.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataWaterfallCompositeFactory implements CompositeFactory<DataWaterfallTree, DataWaterfallComposite> {

    @Override
    public DataWaterfallTree newTree() {
        return new DataWaterfallTree();
    }

    @Override
    public DataWaterfallComposite newComposite() {
        return new DataWaterfallComposite();
    }

    @Override
    public DataWaterfallXmlReader newXmlReader() {
        return new DataWaterfallXmlReader();
    }

    /**
     * Model reading is XML reading here, so both methods return a new DataWaterfallXmlReader.
     */
    @Override
    public DataWaterfallXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public DataWaterfallXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root Path is converted first.
        return new DataWaterfallXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataWaterfallTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallTreeToComposite(mappingContext);
    }

    @Override
    public DataWaterfallCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataWaterfallComposite composite, TreeToCompositeMappingContext mappingContext) {
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataWaterfall(composite.getDataRef(), composite);
    }

    @Override
    public DataWaterfallDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallDataResourceLoader(mappingContext);
    }
}
