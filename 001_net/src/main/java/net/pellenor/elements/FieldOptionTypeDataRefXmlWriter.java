/*
 * Writes a field option type reference as an XML element whose only attribute is the name, the
 * form read back by FieldOptionTypeDataRefXmlReader.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOptionTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public FieldOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        // An undefined reference becomes the builder's undefined field under the same tag.
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String fieldOptionTypeName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        // The id is not written, so reading the element back yields id 0.
        xmlElement.setAttribute("name", fieldOptionTypeName);

        return xmlElement;
    }
}
