/*
 * Writes a data ref as an XML element with "component" and "name" attributes, the form
 * FlowElementDataRefXmlReader reads back. An undefined ref becomes an undefined field through the
 * ElementBuilder. A plain DataRef gets an empty component attribute and keeps its own name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FlowElementDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;


    public FlowElementDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String componentName = "";
        String flowElementName = "";
        // Starts as the empty ref, so a dataRef that is not a FlowElementDataRef never contributes
        // a component.
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        if (dataRef instanceof FlowElementDataRef) {
            componentRef =
                    ( (FlowElementDataRef) dataRef).getComponent();
            flowElementName = ( (FlowElementDataRef) dataRef).getName();
        }
        else {
            flowElementName = dataRef.getName();
        }

        // A null component from a FlowElementDataRef leaves componentName as the empty string, so
        // the attribute is still written.
        if (componentRef instanceof ComponentDataRef)
            componentName = ( (ComponentDataRef) componentRef).getName();
        else if (componentRef != null)
            componentName = componentRef.getName();

        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);

        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("name", flowElementName);
        return xmlElement;
    }
}
