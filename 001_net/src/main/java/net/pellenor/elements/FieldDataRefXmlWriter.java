/*
 * Builds the DOM element for a field reference. An undefined reference becomes the builder's
 * undefined marker. Otherwise the code walks from the field to its data element and then to its
 * component, and writes the three names as attributes. In relative mode only the name attribute
 * stays, and that mode holds for every later call on the same writer.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;
    /**
     * Public and mutable, and setRelative writes the same flag, so either route changes the output
     * of all later createDataRefField calls.
     */
    public boolean isRelative = false;
    public FieldDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // Undefined references return early, so no attribute is read from them.
        if (!DataRefValidation.isDataRefDefined(dataRef))
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        String componentName = "";
        String dataElementName = "";
        String fieldName = "";
        DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
        // Only a FieldDataRef leads on to a data element; any other reference gives only its own
        // name and leaves dataElementRef as the empty ref.
        if (dataRef instanceof FieldDataRef)
        {
            dataElementRef = ((FieldDataRef)dataRef).getDataElement();
            fieldName = dataRef.getName();
        }
        else
            fieldName = dataRef.getName();
        // The walk goes one level up again, from data element to component; an empty ref at this
        // level still gives whatever name it reports.
        if (dataElementRef instanceof DataElementDataRef)
        {
            componentRef = ((DataElementDataRef)dataElementRef).getComponent();
            dataElementName = dataElementRef.getName();
        }
        else if (dataElementRef != null)
            dataElementName = dataElementRef.getName();
        if (componentRef instanceof ComponentDataRef)
            componentName = componentRef.getName();
        else if (componentRef != null)
            componentName = componentRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("dataElement", dataElementName);
        xmlElement.setAttribute("name", fieldName);
        // Attributes are set and then removed here, so relative output keeps only name: component
        // C, element E and field f give just name="f".
        if (isRelative)
        {
            xmlElement.removeAttribute("dataElement");
            xmlElement.removeAttribute("component");
        }
        return xmlElement;
    }
    public void setRelative(boolean relative)
    {
        isRelative = relative;
    }

}
