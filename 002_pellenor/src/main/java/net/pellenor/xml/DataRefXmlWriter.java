/*
 * Writes a data reference as an XML element named after the field, using the form DataRefXmlReader
 * reads back: a name attribute, or an undefined="true" marker.
 */
package net.pellenor.xml;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;

import org.w3c.dom.Element;

public class DataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public DataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String fieldName, DataRef dataRef) {
        // DataRefValidation decides definedness here, not ElementBuilder.isDataRefDefined, so the
        // two rules could differ.
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(fieldName);
        }
        String name = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(fieldName);
        xmlElement.setAttribute("name", name);
        return xmlElement;
    }

}
