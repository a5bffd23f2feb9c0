/*
 * Writes a reference to an Infrastructure as an XML element under the given tag. An undefined
 * DataRef becomes the builder's undefined field; otherwise only the name is written, as an
 * attribute, so the id is dropped and InfrastructureDataRefXmlReader reads it back as 0.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class InfrastructureDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public InfrastructureDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            String infrastructureName = dataRef.getName();
            Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
            xmlElement.setAttribute("name", infrastructureName);
            return xmlElement;
        }
    }
}
