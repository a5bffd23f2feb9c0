/*
 * Writes a CommandAccessRight DataRef as an XML element carrying only a name attribute, or as the
 * builder's undefined-field element when DataRefValidation finds the reference undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Class to help create XML.
 */
public class CommandAccessRightDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public CommandAccessRightDataRefXmlWriter(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        // create <tag name="..." />
        final String commandAccessRightName = dataRef.getName();
        final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", commandAccessRightName);
        return xmlElement;
    }
}
