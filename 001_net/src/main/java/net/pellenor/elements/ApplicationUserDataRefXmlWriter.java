package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes an ApplicationUser DataRef as an element holding only its name, the same attribute the
 * reader parses.
 */
public class ApplicationUserDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    /**
     * Creates a ApplicationUserDataRefXmlWriter that writes ApplicationUser DataRefs
     * to XML elements created by the given element builder.
     *
     * @param elementBuilder The builder used to create the DataRef elements
     */
    public ApplicationUserDataRefXmlWriter(
            ElementBuilder elementBuilder
            ) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Creates an element representing a DataRef
     *
     *
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A DataRef that fails the definedness check becomes an undefined field, so no name
        // attribute is written.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String applicationUserName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name",applicationUserName);

        return xmlElement;
    }
}
