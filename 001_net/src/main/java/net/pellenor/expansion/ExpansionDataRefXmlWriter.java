/*
 * Writes an expansion reference as an XML element under the given tag, carrying only the
 * reference's name in a name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpansionDataRefXmlWriter(ElementBuilder elementBuilder) {

        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        // A reference that DataRefValidation reports as undefined is written in the builder's
        // undefined-field form rather than with a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {

            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expansionName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        xmlElement.setAttribute("name", expansionName);

        return xmlElement;
    }
}
