/*
 * Writes a FlowOption reference as an XML element that carries only a "name" attribute, the form
 * that FlowOptionDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FlowOptionDataRefXmlWriter {

    //-- Ctor --

    public FlowOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    //-- Public Operations --


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        // A reference that fails the defined check becomes the builder's undefined field under the
        // same tag.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // The id is not written, so after a round trip the reference comes back with id 0.
        String flowOptionName = dataRef.getName();
        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);

        xmlElement.setAttribute("name", flowOptionName);

        return xmlElement;
    }

    //-- Fields --

    private final ElementBuilder elementBuilder;

}
