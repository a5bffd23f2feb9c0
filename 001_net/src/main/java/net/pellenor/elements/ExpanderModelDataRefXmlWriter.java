/*
 * Writes an expander-model DataRef as an element with a single name attribute, the form that
 * ExpanderModelDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderModelDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpanderModelDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A reference that DataRefValidation does not consider defined is written as the builder's
        // undefined field, with no name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expanderModelName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expanderModelName);
        return xmlElement;
    }

}
