/*
 * Writes an operation DataRef as an XML element under a tag chosen by the caller. It stores the
 * name in the same name attribute that OperationDataRefXmlReader reads.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OperationDataRefXmlWriter {
    private final ElementBuilder elementBuilder;
    
    public OperationDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef operationDataRef) {

        if (!DataRefValidation.isDataRefDefined(operationDataRef)) {
            // An undefined DataRef becomes the builder's undefined field under the same tag.
            // OperationDataRefXmlReader checks for this with isUndefined before reading a name.
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            String operationName = operationDataRef.getName();
            Element operationDataRefXml = elementBuilder.createElement(dataRefXmlTag);
            operationDataRefXml.setAttribute("name", operationName);
            return operationDataRefXml;
        }
    }
}
