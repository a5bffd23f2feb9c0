package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayerDependencyDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public LayerDependencyDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Creates an xml dataRef field for a LayerDependency, which create an UNDEFINED element when the dataRef is for an undefined object
     * of this type.
     *
     * @param dataRefXmlTag NotNull
     * @param dataRef       NotNull
     * @return xmlElement NotNull
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined DataRef is written as an undefined field. The reader's isUndefined check
        // turns it back into the empty DataRef.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String layerDependencyName = dataRef.getName();
        Element element = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is written. The id is dropped and comes back as 0 when read.
        element.setAttribute("name", layerDependencyName);
        return element;
    }
}
