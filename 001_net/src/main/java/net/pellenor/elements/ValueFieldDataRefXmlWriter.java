/*
 * Writes a ValueField reference as an XML element whose only content is a name attribute; an
 * undefined reference becomes the builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ValueFieldDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ValueFieldDataRefXmlWriter(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Create a DataRef field that is a simple xml attribute.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        // Only the name is written, so reading this back with ValueFieldDataRefXmlReader gives id
        // 0, not the original id.
        String valueFieldName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", valueFieldName);
        return xmlElement;
    }//end of createDataRefField()


} // end of class DataRefXmlWriter
