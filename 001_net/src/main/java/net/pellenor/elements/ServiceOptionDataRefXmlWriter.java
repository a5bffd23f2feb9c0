/*
 * Writes a service option DataRef as an XML element that holds only its name, the form
 * ServiceOptionDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceOptionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ServiceOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A ref that fails isDataRefDefined gets the builder's undefined-field form instead of a
        // name attribute. The reader turns that form back into the empty ref through isUndefined.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            String serviceOptionName = dataRef.getName();
            Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
            xmlElement.setAttribute("name", serviceOptionName);
            return xmlElement;
        }
    }
}
