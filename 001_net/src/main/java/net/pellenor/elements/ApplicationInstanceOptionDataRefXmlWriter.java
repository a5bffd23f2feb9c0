/*
 * Writes an application instance option reference as an XML element holding only its name, the one
 * attribute the matching reader reads. An undefined reference becomes the builder's undefined
 * field, and the id is not written.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionDataRefXmlWriter {
    // Fields
    private final ElementBuilder elementBuilder;

    // Constructors
    public ApplicationInstanceOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    // Operations
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String applicationInstanceOptionName = dataRef.getName();
        // Write dataRef field
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", applicationInstanceOptionName);
        return xmlElement;
    }
}
