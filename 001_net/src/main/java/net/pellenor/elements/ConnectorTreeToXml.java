/*
 * Turns a connector tree into a DOM element through the shared ElementBuilder. exportDetails
 * builds the root element, named by the configurable tag and the connector's name, and appends the
 * component, technology and type reference fields in that order. exportFull also appends a
 * container of data-element connectors, each written by DataElementConnectorTreeToXml. setTagName
 * affects only exports made after it is called.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Root tag for exports, which starts as "connector" until setTagName replaces it.
     */
    private String tagName;

    public ConnectorTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "connector";
    }

    public Element exportFull(ConnectorTree connectorTree) {
        Element connectorXml = exportDetails(connectorTree);
        connectorXml.appendChild(exportDataElementConnectors(connectorTree.getDataElementConnectors()));
        return connectorXml;
    }
    
    /**
     * Returns exportDetails' element as is, so the root carries only the component, technology and
     * type fields.
     */
    public Element exportKernel(ConnectorTree connectorTree) {
        // kernel export leaves out the collections
        return exportDetails(connectorTree);
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    
    public Element exportDetails(ConnectorTree connectorTree) {
        Element connectorXml = elementBuilder.createDataElement(tagName, connectorTree.getName());

        // New reference writers are made on each call and hold only the builder, so nothing
        // carries over between exports.
        ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(elementBuilder);
        ConnectorTechnologyDataRefXmlWriter connectorTechnologyDataRefXmlWriter = new ConnectorTechnologyDataRefXmlWriter(elementBuilder);
        ConnectorTypeDataRefXmlWriter connectorTypeDataRefXmlWriter = new ConnectorTypeDataRefXmlWriter(elementBuilder);

        connectorXml.appendChild(componentDataRefXmlWriter.createDataRefField("component", 
            connectorTree.getComponent()));
        connectorXml.appendChild(connectorTechnologyDataRefXmlWriter.createDataRefField("technology", 
            connectorTree.getTechnology()));
        connectorXml.appendChild(connectorTypeDataRefXmlWriter.createDataRefField("type", 
            connectorTree.getType()));

        return connectorXml; 
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    private Element exportDataElementConnectors(List<DataElementConnectorTree> dataElementConnectorTreeList) {
        // The container is appended even for an empty list, giving an empty dataElementConnectors
        // element; the list must not be null, since the for-each loop would throw.
        Element containerElement = elementBuilder.createElement("dataElementConnectors");

        DataElementConnectorTreeToXml dataElementConnectorTreeToXml = 
            new DataElementConnectorTreeToXml(elementBuilder);

        // Children are written in the list's order.
        for (DataElementConnectorTree dataElementConnectorTree : dataElementConnectorTreeList) {
            containerElement.appendChild(dataElementConnectorTreeToXml.exportFull(dataElementConnectorTree));
        }

        return containerElement;
    }
    
}
