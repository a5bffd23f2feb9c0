/*
 * Writes a connector-type reference as an element with the given tag and a name attribute, the
 * form that ConnectorTypeDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ConnectorTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        // References that DataRefValidation reports as undefined become an undefined field under
        // the same tag, with no name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String connectorTypeName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is stored; the id is dropped.
        xmlElement.setAttribute("name", connectorTypeName);
        return xmlElement;
    }

}
