/*
 * Writes a dependency DataRef as an XML element under the given tag with only a name attribute,
 * which is what ComponentDependencyDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentDependencyDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ComponentDependencyDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A DataRef that DataRefValidation reports as undefined is written in the builder's
        // undefined-field form, with no name attribute.
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String componentDependencyName = dataRef.getName();

        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", componentDependencyName);
        return xmlElement;
    } 
}
