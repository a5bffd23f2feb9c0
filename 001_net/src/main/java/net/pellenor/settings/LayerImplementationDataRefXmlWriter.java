/*
 * Writes a LayerImplementation DataRef as an XML element that carries only the reference's name,
 * in a name attribute, which is the form the matching reader parses back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayerImplementationDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public LayerImplementationDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written in the builder's undefined-field form, so no name
        // attribute appears.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String layerImplementationName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", layerImplementationName);
        return xmlElement;
    }
}
