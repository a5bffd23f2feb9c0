/*
 * Writes a directed relationship data ref as an XML element that takes the caller's tag and holds
 * the relationship name in a name attribute. This is the form DirectedRelationshipDataRefXmlReader
 * reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DirectedRelationshipDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DirectedRelationshipDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined data ref is written through the builder's undefined-field form instead of a
        // name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String directedRelationshipName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", directedRelationshipName);
        return xmlElement;
    }
}
