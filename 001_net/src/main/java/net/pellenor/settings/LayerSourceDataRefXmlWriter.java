/*
 * Writes a layer source reference as an XML element holding only the name attribute, the form
 * LayerSourceDataRefXmlReader reads back. A reference that fails the defined check becomes the
 * builder's undefined field under the same tag.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayerSourceDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public LayerSourceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
    
        String layerSourceName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", layerSourceName);
        return xmlElement;
    }
}
