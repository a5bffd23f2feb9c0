package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelResourceDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ModelResourceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Writes the modelResource DataRef object as an attribute of a dom element.
     * The name of the DataRef is stored as the name of the ModelResource definition
     * @param dataRefXmlTag the xml element tag name
     * @param dataRef the DataRef object to serialize
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Only the name is written, so the id is lost. ModelResourceDataRefXmlReader rebuilds the
        // reference from that name with id 0, and it reads an undefined field back as the empty
        // DataRef.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String modelResourceName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", modelResourceName);
        return xmlElement;
    }
}
