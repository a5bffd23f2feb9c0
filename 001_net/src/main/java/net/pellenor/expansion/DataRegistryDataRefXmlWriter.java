/*
 * Writes a data registry reference as an XML element with the caller's tag, carrying only the
 * reference's name in a name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataRegistryDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DataRegistryDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Refs that fail the defined check are written as an undefined field instead.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String dataRegistryName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", dataRegistryName);

        return xmlElement;
    }
}
