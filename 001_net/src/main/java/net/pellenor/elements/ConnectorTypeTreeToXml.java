/*
 * Writes a connector-type tree as a DOM element named by a configurable tag, carrying the name and
 * a description text field. Full and kernel exports produce the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public ConnectorTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // Default root tag; setTagName replaces it for exports made afterwards.
        this.tagName = "connectorType";
    }

    public Element exportFull(ConnectorTypeTree connectorTypeTree) {

        return exportDetails(connectorTypeTree);
    }

    public Element exportKernel(ConnectorTypeTree connectorTypeTree) {

        return exportDetails(connectorTypeTree);
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    public Element exportDetails(ConnectorTypeTree connectorTypeTree) {

        Element connectorTypeXml = elementBuilder.createDataElement(tagName, connectorTypeTree.getName());

        // The description field is appended as a child on every export.
        connectorTypeXml.appendChild(elementBuilder.createTextField("description", connectorTypeTree.getDescription()));

        return connectorTypeXml; 
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
