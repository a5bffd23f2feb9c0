/*
 * Builds a DataWaterfallTree from an XML element. The element's name attribute becomes the tree
 * name, and each child element is handled by its tag: a targetElement child becomes a data ref,
 * and a dataWaterfallTables child becomes a list of table trees. Each table is imported by a
 * DataWaterfallTableXmlToTree constructed with the new tree's data ref.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataWaterfallXmlToTree {
    private final DataRef parentDataRef;

    public DataWaterfallXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public DataWaterfallXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataWaterfallTree importFull(Element dataWaterfallXml) {
        DataWaterfallTree dataWaterfallTree = new DataWaterfallTree();
        String name = dataWaterfallXml.getAttribute("name");
        // The name is set before any child is read, so the tree handed to the table import already
        // carries it.
        dataWaterfallTree.setName(name);

        DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();
        for (Element element : XmlElementReader.getChildElements(dataWaterfallXml)) {
            String tagName = element.getTagName();
            // Tags other than these two are skipped. A repeated tag calls its setter again with
            // the later element.
            if (tagName.equals("targetElement")) {
                dataWaterfallTree.setTargetElement(dataElementDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("dataWaterfallTables")) {
                dataWaterfallTree.setDataWaterfallTables(importDataWaterfallTables(element, dataWaterfallTree));
            }
        }
        return dataWaterfallTree;
    }

    private List<DataWaterfallTableTree> importDataWaterfallTables(Element containerElement,
            DataWaterfallTree dataWaterfallTree) {
        List<DataWaterfallTableTree> dataWaterfallTableTreeList = new ArrayList<>();
        // One table importer serves every child, and each table is built against this tree's data
        // ref.
        DataWaterfallTableXmlToTree dataWaterfallTableXmlToTree =
                new DataWaterfallTableXmlToTree(dataWaterfallTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataWaterfallTableTree dataWaterfallTableTree = dataWaterfallTableXmlToTree.importFull(element);
            dataWaterfallTableTreeList.add(dataWaterfallTableTree);
        }
        return dataWaterfallTableTreeList;
    }
}
