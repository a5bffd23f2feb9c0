/*
 * Writes a DataRef to an application option type as an XML element under a tag the caller chooses,
 * storing only the referenced name in a name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationOptionTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ApplicationOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A reference that DataRefValidation does not count as defined is written through
        // createUndefinedField, with no name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String applicationOptionTypeName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", applicationOptionTypeName);
        return xmlElement;
    }
}
