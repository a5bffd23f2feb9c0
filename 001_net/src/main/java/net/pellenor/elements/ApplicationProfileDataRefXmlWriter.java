/*
 * Writes a profile reference as an XML element under a tag the caller chooses, storing only the
 * ref's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationProfileDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ApplicationProfileDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A ref that DataRefValidation finds undefined becomes the builder's undefined-field
        // marker instead of a named element.
        if ( !DataRefValidation.isDataRefDefined(dataRef) ) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        // For example, tag "profile" with a ref named "admin" gives an element profile with
        // name="admin"; the id and labels are not written.
        String applicationProfileName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", applicationProfileName);
        return xmlElement;
    }
}
