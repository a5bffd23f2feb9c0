/*
 * Writes an expansion option reference as an XML element carrying only a name attribute, the form
 * ExpansionOptionDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionOptionDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ExpansionOptionDataRefXmlWriter(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        // An undefined ref becomes the builder's undefined field. The id is never written, so
        // reading the element back gives id 0.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        final String expansionOptionName = dataRef.getName();
        final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expansionOptionName);
        return xmlElement;
    }
}
