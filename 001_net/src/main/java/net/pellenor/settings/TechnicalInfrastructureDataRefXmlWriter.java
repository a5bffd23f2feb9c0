/*
 * Writes a TechnicalInfrastructure DataRef as an XML element with a single name attribute, the
 * form that TechnicalInfrastructureDataRefXmlReader reads back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TechnicalInfrastructureDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public TechnicalInfrastructureDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A reference that fails the defined check is written as an undefined field under the same
        // tag instead of carrying a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String technicalInfrastructureName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", technicalInfrastructureName);

        return xmlElement;
    }
}
