package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Class that supports writing a TaskTransactionType DataRef to an XML element.
 */
public class TaskTransactionTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public TaskTransactionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Gets XML for the dataRef provided.  Returns an undefined field if 
     * dataRef is not defined.
     * @param dataRefXmlTag name of XML tag to use
     * @param dataRef DataRef to convert to XML
     * @return Element with dataRef convert to XML
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Refs that fail isDataRefDefined are written as an undefined field, and their name is not
        // read.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String taskTransactionTypeName = dataRef.getName();
        Element dataRefField = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is written; the id is not, so reading this element back yields a ref with
        // id 0.
        dataRefField.setAttribute("name", taskTransactionTypeName);
        return dataRefField;                
    }
}
