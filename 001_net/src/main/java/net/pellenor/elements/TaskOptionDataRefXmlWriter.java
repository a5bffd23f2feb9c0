/*
 * Writes a task option reference as an XML element with the given tag whose name attribute carries
 * the ref's name, the form TaskOptionDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskOptionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public TaskOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A ref that DataRefValidation does not accept as defined is written as the builder's
        // undefined field instead, so no name attribute is emitted.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String taskOptionName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", taskOptionName);
        return xmlElement;
    }
}
