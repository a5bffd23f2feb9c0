/*
 * Writes a DataRef of this kind as an XML element carrying only its name attribute, or as an
 * undefined field when the DataRef is not defined; the DataRef XML reader parses it back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderConfigFileDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpanderConfigFileDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Create an ExpanderConfigFile name field.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (DataRefValidation.isDataRefDefined(dataRef) == false) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        // The id and other DataRef parts are not written, so a read-back DataRef has id 0.
        String expanderConfigFileName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expanderConfigFileName);
        return xmlElement;
    }
}
