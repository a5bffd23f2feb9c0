/*
 * Converts one connector XML element into a ConnectorTree. The name comes from the element's name
 * attribute. Child elements are dispatched by tag: component, technology and type go to data ref
 * readers, and a dataElementConnectors child is expanded into nested trees through
 * DataElementConnectorXmlToTree. Child tags other than those four are skipped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorXmlToTree {

    /**
     * The ref given at construction; the no-argument constructor stores
     * NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;

    public ConnectorXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ConnectorXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ConnectorTree importFull(Element connectorXml) {
        ConnectorTree connectorTree = new ConnectorTree();
        String name = connectorXml.getAttribute("name");
        // The name is set before the children are read, so the tree already has it when the nested
        // connectors take the tree's data ref.
        connectorTree.setName(name);
        // These readers are created once per call and reused for every child.
        ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();
        ConnectorTechnologyDataRefXmlReader connectorTechnologyDataRefXmlReader = new ConnectorTechnologyDataRefXmlReader();
        ConnectorTypeDataRefXmlReader connectorTypeDataRefXmlReader = new ConnectorTypeDataRefXmlReader();

        // If a tag repeats, its setter runs again and the last occurrence wins.
        for (Element element : XmlElementReader.getChildElements(connectorXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("component")) {
                connectorTree.setComponent(componentDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("technology")) {
                connectorTree.setTechnology(connectorTechnologyDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("type")) {
                connectorTree.setType(connectorTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("dataElementConnectors")) {
                // The parent ref is taken from the tree as filled so far, so child elements that
                // come after this one in the document are not reflected in it.
                connectorTree.setDataElementConnectors(importDataElementConnectors(element, connectorTree));
            }
        }

        return connectorTree;
    }

    private List<DataElementConnectorTree> importDataElementConnectors(Element containerElement, ConnectorTree connectorTree) {
        List<DataElementConnectorTree> dataElementConnectorTreeList = new ArrayList<>();
        DataElementConnectorXmlToTree dataElementConnectorXmlToTree = new DataElementConnectorXmlToTree(connectorTree.getDataRef());
        // Every child is converted without a tag check, in document order; an empty container
        // gives an empty list.
        for (Element dataElementConnectorElement : XmlElementReader.getChildElements(containerElement)) {
            DataElementConnectorTree dataElementConnectorTree = dataElementConnectorXmlToTree.importFull(dataElementConnectorElement);
            dataElementConnectorTreeList.add(dataElementConnectorTree);
        }
        return dataElementConnectorTreeList;
    }

}
