/*
 * Turns a data ref into an XML element whose name attribute carries the concern type name. A ref
 * that is not defined becomes an undefined field with the same tag instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Serializes ConcernType DataRef objects to XML.
 */
public class ConcernTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ConcernTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String concernTypeName = "";
        // Both branches read getName, and the cast only narrows the type, so any kind of ref is
        // written by its name. For example, the name "Safety" gives name="Safety".
        if(dataRef instanceof ConcernTypeDataRef) {
            concernTypeName = ((ConcernTypeDataRef) dataRef).getName();
        }else {
            concernTypeName = dataRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", concernTypeName);
        return xmlElement;
    }
}
