/*
 * Writes a data ref as an XML element with component, connector and name attributes, the inverse
 * of the matching reader. An undefined ref becomes an undefined field through the element builder.
 * Otherwise the three names are read from the ref's nesting as far as it goes, and any missing
 * level is written as an empty string.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataElementConnectorDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public DataElementConnectorDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if(!DataRefValidation.isDataRefDefined(dataRef)){
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String componentName = "";
        String connectorName = "";
        String dataElementConnectorName = "";
        DataRef connectorRef = NullDataRef.EMPTY_DATA_REF;
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        // A ref of any other type contributes only its name; for example, a plain DataRef named x
        // gives empty component and connector attributes and name x.
        if(dataRef instanceof DataElementConnectorDataRef){
            connectorRef = ((DataElementConnectorDataRef) dataRef).getConnector();
            dataElementConnectorName = ((DataElementConnectorDataRef) dataRef).getName();
        }
        else{
            dataElementConnectorName = dataRef.getName();
        }

        if(connectorRef instanceof ConnectorDataRef){
            componentRef = ((ConnectorDataRef)connectorRef).getComponent();
            connectorName = ((ConnectorDataRef)connectorRef).getName();
        }
        else if (connectorRef != null){
            connectorName = connectorRef.getName();
        }

        // Both branches read getName; the instanceof test only narrows the type.
        if(componentRef instanceof ComponentDataRef){
            componentName = ((ComponentDataRef)componentRef).getName();
        }
        else if (componentRef != null){
            componentName = componentRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("connector", connectorName);
        xmlElement.setAttribute("name", dataElementConnectorName);
        return xmlElement;
    }
}
