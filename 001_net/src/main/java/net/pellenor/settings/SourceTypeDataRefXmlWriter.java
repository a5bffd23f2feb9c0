/*
 * Writes a SourceType DataRef as an XML element whose name attribute is its only identifying
 * field, matching what SourceTypeDataRefXmlReader reads back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SourceTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;


    public SourceTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // If this element isn't defined, leave it undefined.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            // An undefined reference is written in the builder's undefined-field form for the tag,
            // not as an element with a name attribute.
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // If defined, add reference to the single identifying field
        String sourceTypeName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", sourceTypeName);
        return xmlElement;
    }
}
