/*
 * Writes a DataCommand reference as an XML element with component, dataElement and command
 * attributes, the counterpart of DataCommandDataRefXmlReader. Names are pulled out of the nested
 * references one level at a time. A level that is null or of another type leaves its attribute
 * empty or uses only that reference's name, instead of failing.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataCommandDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DataCommandDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written as the builder's undefined field for the tag, with no
        // attributes taken from it.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String componentName = "";
        String dataElementName = "";
        String dataCommandName = "";
        DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        if (dataRef instanceof DataCommandDataRef) {
            dataElementRef = ((DataCommandDataRef) dataRef).getDataElement();
            dataCommandName = ((DataCommandDataRef) dataRef).getName();
        } else {
            dataCommandName = dataRef.getName();
        }
        
        if (dataElementRef instanceof DataElementDataRef) {
            componentRef = ((DataElementDataRef) dataElementRef).getComponent();
            dataElementName = ((DataElementDataRef) dataElementRef).getName();
        } else if (dataElementRef != null) {
            dataElementName = dataElementRef.getName();
        }

        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef) componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("dataElement", dataElementName);
        xmlElement.setAttribute("name", dataCommandName);

        // Only the 'command' attribute remains in the output. DataCommandDataRefXmlReader reads
        // 'name' first and falls back to 'command', so the result still reads back.
        xmlElement.removeAttribute("name");
        xmlElement.setAttribute("command", dataCommandName);

        return xmlElement;
    }
}
