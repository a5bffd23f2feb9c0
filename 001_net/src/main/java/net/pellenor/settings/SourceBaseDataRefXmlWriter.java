/*
 * Writes a SourceBase DataRef as an XML element under the caller's tag, keeping only its name in
 * the name attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SourceBaseDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public SourceBaseDataRefXmlWriter(ElementBuilder elementBuilder) {

        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written in the builder's undefined-field form instead of with
        // a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef))
            return elementBuilder.createUndefinedField(dataRefXmlTag);

        String sourceBaseName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", sourceBaseName);
        return xmlElement;
    }
}
