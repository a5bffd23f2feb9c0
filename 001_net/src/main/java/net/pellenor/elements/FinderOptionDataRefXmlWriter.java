/*
 * Writes a finder option reference as an XML element under the given tag, carrying only a name
 * attribute; an undefined reference becomes the builder's undefined field.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FinderOptionDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public FinderOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // Only the name is written, so reading it back with FinderOptionDataRefXmlReader yields id
        // 0 whatever the original id was.
        String finderOptionName = dataRef.getName();

        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", finderOptionName);

        return xmlElement;
    }
}
