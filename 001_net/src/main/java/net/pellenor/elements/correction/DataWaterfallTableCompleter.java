package net.pellenor.elements.correction;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellenor.elements.DataChildComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataWaterfallComposite;
import net.pellenor.elements.DataWaterfallTableComposite;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Walks the data children of a data element and adds a data waterfall, with its data waterfall tables,
 * for every element in that tree that has children, stopping at cycles.
 */
public class DataWaterfallTableCompleter {

    /**
     * Counts the waterfalls per data element within one run, to keep waterfall names unique. It is
     * cleared at the start of each run.
     */
    private final Map<String, Integer> dataElementCount = new HashMap<>();
    private final CompositeMappingContext mappingContext;

    /**
     * Without a mapping context, data children are not linked, so their target elements must
     * already be set.
     */
    public DataWaterfallTableCompleter() {
        this.mappingContext = null;
    }

    public DataWaterfallTableCompleter(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void addDataWaterfallTables(DataElementComposite dataElement) {
        // An element without data children keeps its existing waterfalls.
        if (dataElement.getDataChilds().isEmpty()) {
            return;
        }
        List<DataWaterfallComposite> dataWaterfalls = createDataWaterfalls(dataElement);
        dataElement.setDataWaterfalls(dataWaterfalls);
    }

    private List<DataWaterfallComposite> createDataWaterfalls(DataElementComposite rootElement) {
        dataElementCount.clear();
        List<DataWaterfallComposite> dataWaterfalls = new ArrayList<>();
        Deque<DataNode> unprocessedNodes = new ArrayDeque<>();
        DataNode rootNode = new DataNode();
        rootNode.dataElement = rootElement;
        rootNode.parent = null;
        rootNode.ancestors = Collections.emptyList();
        unprocessedNodes.add(rootNode);
        while (!unprocessedNodes.isEmpty()) {
            // pop takes from the head while addAll appends to the tail, so nodes are processed
            // breadth-first.
            DataNode dataNode = unprocessedNodes.pop();

            // The root gets no table. A non-root node is queued only after its parent's waterfall
            // is defined, so parent.waterfall is set here.
            if (dataNode != rootNode) {
                // The table is created before this node's own waterfall, so defineWaterfall can
                // attach that waterfall to it as a sub-waterfall.
                dataNode.table = defineWaterfallTable(dataNode);
                dataNode.parent.waterfall.setDataWaterfallTables(
                        append(dataNode.table, dataNode.parent.waterfall.getDataWaterfallTables()));
            }

            // A node whose element is already among its ancestors still gets a table but is not
            // expanded. For A -> B -> A, the second A appears as a table in B's waterfall, with no
            // waterfall of its own.
            if (hasMoreNonCyclicChildren(dataNode)) {
                dataWaterfalls.add(defineWaterfall(dataNode, rootElement));
                unprocessedNodes.addAll(generateChildNodes(dataNode));
            }
        }
        return dataWaterfalls;
    }

    private DataWaterfallComposite defineWaterfall(DataNode dataNode, final DataElementComposite rootElement) {
        final DataElementComposite targetElement = dataNode.dataElement;
        // The first waterfall for an element uses its plain name, later ones add 2, 3 and so on,
        // e.g. Order, Order2, Order3.
        final String name = targetElement.getName() + takeIndex(targetElement);
        final DataWaterfallComposite waterfall = new DataWaterfallComposite();
        waterfall.setName(name);
        waterfall.setDataElement(rootElement);
        waterfall.setTargetElement(targetElement);
        dataNode.waterfall = waterfall;
        if (dataNode.table != null) {
            dataNode.table.setSubWaterfall(waterfall);
        }
        return waterfall;
    }

    private boolean hasMoreNonCyclicChildren(DataNode dataNode) {
        final DataElementComposite targetElement = dataNode.dataElement;
        return !targetElement.getDataChilds().isEmpty() && !dataNode.ancestors.contains(targetElement);
    }

    private List<DataNode> generateChildNodes(DataNode dataNode) {
        ArrayList<DataNode> dataNodes = new ArrayList<>();
        for (DataChildComposite dataChild : dataNode.dataElement.getDataChilds()) {
            if (mappingContext != null) {
                new DataChildLinker(mappingContext).linkDataChild(dataChild);
            }
            DataNode childNode = new DataNode();
            childNode.dataChild = dataChild;
            childNode.dataElement = dataChild.getTargetElement();
            childNode.parent = dataNode;
            // Ancestors are the parent's ancestors plus the parent's element, as a fresh list per
            // child.
            childNode.ancestors = append(dataNode.dataElement, dataNode.ancestors);
            dataNodes.add(childNode);
        }
        return dataNodes;
    }

    private DataWaterfallTableComposite defineWaterfallTable(final DataNode dataNode) {
        final DataWaterfallTableComposite dataWaterfallTable = new DataWaterfallTableComposite();
        dataWaterfallTable.setName(dataNode.dataChild.getTargetElement().getName());
        dataWaterfallTable.setTargetDataChild(dataNode.dataChild);
        dataWaterfallTable.setDataWaterfall(dataNode.waterfall);
        return dataWaterfallTable;
    }

    /**
     * Returns a new list and leaves the input untouched, so the shared empty list is never
     * modified.
     */
    private <T> List<T> append(final T dataElement, final List<T> dataElements) {
        final List<T> dataElementComposites = new ArrayList<>(dataElements);
        dataElementComposites.add(dataElement);
        return dataElementComposites;
    }

    private String takeIndex(final DataElementComposite dataElement) {
        // Counts are keyed on the string form of the data ref rather than the element name.
        final String qualifiedName = dataElement.getDataRef().toString();
        Integer index = dataElementCount.get(qualifiedName);
        if (index == null) {
            dataElementCount.put(qualifiedName, 1);
            return "";
        }
        dataElementCount.put(qualifiedName, ++index);
        return Integer.toString(index);
    }

    private static class DataNode {
        private List<DataElementComposite> ancestors = Collections.emptyList();
        private DataChildComposite dataChild;
        private DataElementComposite dataElement;
        private DataNode parent;
        private DataWaterfallComposite waterfall;
        private DataWaterfallTableComposite table;
    }

}
