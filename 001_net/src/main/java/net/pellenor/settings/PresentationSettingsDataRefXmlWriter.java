/*
 * Writes a PresentationSettings DataRef to XML as an element that carries only its name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class PresentationSettingsDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public PresentationSettingsDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * An undefined ref produces the builder's undefined field under the same tag. Otherwise the
     * element has one name attribute, which PresentationSettingsDataRefXmlReader reads back.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String presentationSettingsName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", presentationSettingsName);
        return xmlElement;
    }
}
