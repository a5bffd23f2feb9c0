/*
 * Writes a DataRef as an XML element carrying name and packageName attributes, the shape that
 * ExpanderDataRefXmlReader reads back. A reference that DataRefValidation does not consider
 * defined is written as the builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpanderDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expanderName = "";
        String expanderPackageName = "";
        if (dataRef instanceof ExpanderDataRef) {
            expanderName = ((ExpanderDataRef) dataRef).getName();
            expanderPackageName = ((ExpanderDataRef) dataRef).getPackageName();
        } else {
            expanderName = dataRef.getName();
        }
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expanderName);
        xmlElement.setAttribute("packageName", expanderPackageName);
        return xmlElement;
    }

}
