/*
 * Writes a DataOption reference as an element with a name attribute, the counterpart of
 * DataOptionDataRefXmlReader. A reference that DataRefValidation does not count as defined becomes
 * the builder's undefined field.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataOptionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public DataOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String dataOptionName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is written; the reader restores the rest with id 0 and the fixed type.
        xmlElement.setAttribute("name", dataOptionName);
        return xmlElement;
    }
}
