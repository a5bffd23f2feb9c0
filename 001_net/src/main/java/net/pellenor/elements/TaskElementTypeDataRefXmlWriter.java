package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskElementTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public TaskElementTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Counterpart of TaskElementTypeDataRefXmlReader. An undefined reference becomes an undefined
     * field; otherwise only the name is written, as the "name" attribute, never the id.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String taskElementTypeName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", taskElementTypeName);
        return xmlElement;
    }

}
