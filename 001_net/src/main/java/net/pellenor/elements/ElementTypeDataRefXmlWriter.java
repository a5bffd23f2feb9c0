/*
 * Writes a data ref as an XML element with component and name attributes, the form that the
 * element type data ref reader reads back. An undefined ref becomes the builder's undefined
 * placeholder field under the same tag.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ElementTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ElementTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String elementTypeComponent = "";
        String elementTypeName = "";

        if (dataRef instanceof ElementTypeDataRef) {
            elementTypeComponent = ((ElementTypeDataRef) dataRef).getComponent();
            elementTypeName = ((ElementTypeDataRef) dataRef).getName();
        } else {
            elementTypeName = dataRef.getName();
        }

        Element elementTypeXmlElement = elementBuilder.createElement(dataRefXmlTag);
        elementTypeXmlElement.setAttribute("component", elementTypeComponent);
        elementTypeXmlElement.setAttribute("name", elementTypeName);

        return elementTypeXmlElement;
    }
}
