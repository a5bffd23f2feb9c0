/*
 * Writes a CustomInsertion reference as an XML element with a tag chosen by the caller, storing
 * only the reference's name in a name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CustomInsertionDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public CustomInsertionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef customInsertionRef) {
        // A reference that DataRefValidation does not accept as defined is written as the
        // builder's undefined field under the same tag.
        if (!DataRefValidation.isDataRefDefined(customInsertionRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String customInsertionName = customInsertionRef.getName();
        Element refElement = elementBuilder.createElement(dataRefXmlTag);
        refElement.setAttribute("name", customInsertionName);

        return  refElement;
    }
}
