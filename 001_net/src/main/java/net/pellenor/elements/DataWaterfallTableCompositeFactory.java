/*
 * Supplies the DataWaterfallTable pieces of the composite framework: new trees and composites, an
 * XML reader and writer, converters in both directions and a resource loader. It also registers a
 * table in the elements mapping context under its data ref. Each method returns a new object, so
 * no state is shared through the factory beyond the mapping context a caller passes in.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataWaterfallTableCompositeFactory implements CompositeFactory<DataWaterfallTableTree, DataWaterfallTableComposite> {

    @Override
    public DataWaterfallTableTree newTree() {
        return new DataWaterfallTableTree();
    }

    @Override
    public DataWaterfallTableComposite newComposite() {
        return new DataWaterfallTableComposite();
    }

    @Override
    public DataWaterfallTableXmlReader newXmlReader() {
        return new DataWaterfallTableXmlReader();
    }

    /**
     * The model reader is the XML reader, so this returns a new one each time.
     */
    @Override
    public DataWaterfallTableXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public DataWaterfallTableXmlWriter newModelWriter(Path rootDirectory) {
        return new DataWaterfallTableXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataWaterfallTableTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallTableTreeToComposite(mappingContext);
    }

    @Override
    public DataWaterfallTableCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallTableCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataWaterfallTableComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The key is the table's data ref at call time, built from its id, name and parent
        // waterfall.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataWaterfallTable(composite.getDataRef(), composite);
    }

    @Override
    public DataWaterfallTableDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataWaterfallTableDataResourceLoader(mappingContext);
    }
}
