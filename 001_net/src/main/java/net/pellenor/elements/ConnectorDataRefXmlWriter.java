/*
 * Writes a Connector data ref as an XML element with "component" and "name" attributes, the
 * counterpart of ConnectorDataRefXmlReader. A ref that is not defined is written as the element
 * builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ConnectorDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // Both values start as empty strings, so each attribute is always written, empty when
        // unknown.
        String componentName = "";
        String connectorName = "";
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
        if (dataRef instanceof ConnectorDataRef) {
            componentRef = ((ConnectorDataRef) dataRef).getComponent();
            connectorName = ((ConnectorDataRef)dataRef).getName();
        } else {
            connectorName = dataRef.getName();
        }

        // Both branches read the name; a ConnectorDataRef whose component is null leaves
        // componentName empty.
        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef)componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("name", connectorName);
        return xmlElement;
    }
}
