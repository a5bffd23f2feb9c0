/*
 * Writes a data reference as an XML element with component, dataElement, childComponent and
 * childElement attributes, the same names DataChildDataRefXmlReader reads back. An undefined
 * reference becomes the builder's undefined-field element. Otherwise the four names are pulled
 * from whichever parts of the reference are present, and each attribute defaults to an empty
 * string.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/*
 * Write DataChild DataRef to XML
 */
public class DataChildDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DataChildDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // DataChildDataRef is the expected type, but other DataRef variations are tolerated.
        String componentName = "";
        String dataElementName = "";
        String dataChildChildComponent = "";
        String dataChildChildElement = "";

        // Starting from the empty data reference rather than null lets the name lookups below run
        // even when the input is not a DataChildDataRef.
        DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        if (dataRef instanceof DataChildDataRef) {
            // This is the expected case
            dataElementRef = ((DataChildDataRef) dataRef).getDataElement();
            dataChildChildComponent = ((DataChildDataRef) dataRef).getChildComponent();
            dataChildChildElement = ((DataChildDataRef) dataRef).getChildElement();
        }

        // The component can only be recovered through a typed data element reference. In the other
        // branch componentRef stays the empty reference.
        if (dataElementRef instanceof DataElementDataRef) {
            // Typed data element reference: take the component from it
            componentRef = ((DataElementDataRef) dataElementRef).getComponent();
            dataElementName = ((DataElementDataRef) dataElementRef).getName();
        } else if (dataElementRef != null) {
            // Plain DataRef: only the name is available
            dataElementName = dataElementRef.getName();
        }

        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef) componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        // All four attributes are always set on the element.
        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("dataElement", dataElementName);
        xmlElement.setAttribute("childComponent", dataChildChildComponent);
        xmlElement.setAttribute("childElement", dataChildChildElement);

        return xmlElement;
    }

}
