/*
 * Builds a DataWaterfallTree from a DataWaterfallComposite. It copies id and name, replaces the
 * linked data and target elements with their data refs, and converts each table with a
 * DataWaterfallTableCompositeToTree that shares this converter's mapping context. convertComposite
 * is the entry point and transformComposite only delegates to it; any failure during mapping comes
 * out as a MappingException naming the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/*
 * Transforms DataWaterfallComposite models -> DataWaterfallTree models
 */
public class DataWaterfallCompositeToTree implements CompositeToTree<DataWaterfallComposite, DataWaterfallTree> {

    private final CompositeMappingContext mappingContext;

    public DataWaterfallCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The tree-to-composite context is stored in the same field, so either context type can drive
     * the child table converters.
     */
    public DataWaterfallCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataWaterfallTree convertComposite(DataWaterfallComposite composite) {
        // A null composite gives a null tree rather than an exception.
        if (composite == null) { return null; }

        try {
            DataWaterfallTree tree = new DataWaterfallTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to DataWaterfallTree", e);
        }
    }

    @Override
    public DataWaterfallTree transformComposite(DataWaterfallComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(DataWaterfallComposite composite, DataWaterfallTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(DataWaterfallComposite composite, DataWaterfallTree tree) {
        transformValues(composite, tree);

        // The tree side holds references, not objects: a missing element becomes EMPTY_DATA_REF
        // instead of null.
        tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
        tree.setTargetElement(getDataElementDataRef(composite.getTargetElement()));
        tree.setDataWaterfallTables(mapDataWaterfallTables(composite.getDataWaterfallTables()));
    }

    private DataRef getDataElementDataRef(DataElementComposite dataElement) {
        if (dataElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElement.getDataRef();
    }

    private DataWaterfallTableTree mapDataWaterfallTable(DataWaterfallTableComposite dataWaterfallTableComposite) {
        if (dataWaterfallTableComposite == null) {
            return null;
        }

        DataWaterfallTableCompositeToTree dataWaterfallTableCompositeToTree = new DataWaterfallTableCompositeToTree(mappingContext);
        return dataWaterfallTableCompositeToTree.transformComposite(dataWaterfallTableComposite);
    }

    private List<DataWaterfallTableTree> mapDataWaterfallTables(List<DataWaterfallTableComposite> dataWaterfallTableCompositeList) {
        List<DataWaterfallTableTree> trees = new ArrayList<>();
        // A null table list throws while iterating, and convertComposite wraps that failure as a
        // MappingException.
        for (DataWaterfallTableComposite dataWaterfallTableComposite : dataWaterfallTableCompositeList) {
            DataWaterfallTableTree dataWaterfallTableTree = mapDataWaterfallTable(dataWaterfallTableComposite);
            // Null table entries convert to null and are dropped, so the tree list can be shorter
            // than the composite list; three tables with one null give two trees.
            if (dataWaterfallTableTree != null) {
                trees.add(dataWaterfallTableTree);
            }
        }
        return trees;
    }

}
