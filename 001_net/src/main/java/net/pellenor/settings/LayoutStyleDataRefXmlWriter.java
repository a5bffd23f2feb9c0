/*
 * Writes a layout-style DataRef as an XML element carrying a name attribute, or as the builder's
 * undefined field when the reference is not defined.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayoutStyleDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public LayoutStyleDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            String layoutStyleName = dataRef.getName();
            Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
            // Only the name is written; LayoutStyleDataRefXmlReader reads this same attribute and
            // sets the id back to 0.
            xmlElement.setAttribute("name", layoutStyleName);
            return xmlElement;
        }
    }
}
