package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TechnologyDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public TechnologyDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Counterpart of TechnologyDataRefXmlReader. An undefined reference becomes an undefined
     * field; otherwise only the name is written, as the "name" attribute.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", dataRef.getName());
        return xmlElement;
    }
}
