/*
 * Writes a DataElementConnectorOperation reference as an XML element whose name attribute holds
 * the ref's name, which is the attribute DataElementConnectorOperationDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataElementConnectorOperationDataRefXmlWriter {
  private final ElementBuilder elementBuilder;


    public DataElementConnectorOperationDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Refs that DataRefValidation does not count as defined become the builder's undefined
        // field for the tag, with no name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String dataElementConnectorOperationName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", dataElementConnectorOperationName);
        return xmlElement;
    }
}
