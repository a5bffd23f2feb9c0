/*
 * Builds a DataElementConnectorTree from its XML element. The "name" attribute becomes the tree's
 * name, a "dataElement" child becomes its data element reference, and a
 * "dataElementConnectorOperations" child becomes its list of operation trees, each parsed by
 * DataElementConnectorOperationXmlToTree. Other child tags are ignored.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementConnectorXmlToTree {
    /**
     * The no-argument constructor stores NullDataRef.EMPTY_DATA_REF here.
     */
    private final DataRef parentDataRef;

    public DataElementConnectorXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public DataElementConnectorXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * The name is set before the children are read, so the reference handed to the operations
     * parser already carries it; at that point the id is still its default of 0.
     */
    public DataElementConnectorTree importFull(Element dataElementConnectorXml) {
        DataElementConnectorTree dataElementConnectorTree = new DataElementConnectorTree();
        String name = dataElementConnectorXml.getAttribute("name");
        dataElementConnectorTree.setName(name);

        DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();

        // If a tag appears more than once, the last occurrence wins, because each match overwrites
        // the field.
        for (Element element : XmlElementReader.getChildElements(dataElementConnectorXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("dataElement")) {
                dataElementConnectorTree.setDataElement(dataElementDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("dataElementConnectorOperations")) {
                dataElementConnectorTree.setDataElementConnectorOperations(importDataElementConnectorOperations(element, dataElementConnectorTree));
            }
        }
        return dataElementConnectorTree;
    }

    private List<DataElementConnectorOperationTree> importDataElementConnectorOperations(Element containerElement, DataElementConnectorTree dataElementConnectorTree) {
        List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList = new ArrayList<>();
        // The parent reference is built at this moment from the tree's id, name and connector, and
        // the same parser instance is reused for every operation child.
        DataElementConnectorOperationXmlToTree dataElementConnectorOperationXmlToTree = new DataElementConnectorOperationXmlToTree(dataElementConnectorTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataElementConnectorOperationTree dataElementConnectorOperationTree = dataElementConnectorOperationXmlToTree.importFull(element);
            dataElementConnectorOperationTreeList.add(dataElementConnectorOperationTree);
        }
        return dataElementConnectorOperationTreeList;
    }

}
