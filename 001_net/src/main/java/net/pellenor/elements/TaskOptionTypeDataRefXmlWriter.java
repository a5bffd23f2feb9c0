/*
 * Writes a task option type reference as an XML element whose only content is a name attribute,
 * the form the matching reader parses back with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskOptionTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public TaskOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(
        String dataRefXmlTag,
        DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            // An undefined reference is written as the builder's undefined field rather than as an
            // element with a name.
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String taskOptionTypeName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", taskOptionTypeName);
        return xmlElement;
    }
}
