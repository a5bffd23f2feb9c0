/*
 * Writes an external-resource DataRef as an XML element that carries only a name attribute,
 * matching the reader. An undefined DataRef is written as the builder's undefined field instead.
 */
package net.pellenor.resources;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExternalResourceDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ExternalResourceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            // Only the name is written. The id and type strings are dropped, and the reader
            // restores them as id 0 and the fixed strings.
            String externalResourceName = dataRef.getName();
            Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
            xmlElement.setAttribute("name", externalResourceName);
            return xmlElement;
        }
    }
}
