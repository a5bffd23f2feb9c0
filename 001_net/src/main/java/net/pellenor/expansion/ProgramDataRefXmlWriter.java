/*
 * Writes a program reference as an element with the given tag and one name attribute, the form
 * that ProgramDataRefXmlReader reads back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ProgramDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ProgramDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A data ref that DataRefValidation does not consider defined becomes the builder's
        // undefined field under the same tag, with no name attribute.
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String programName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", programName);
        return xmlElement;
    }

}
