/*
 * Writes a CustomExtension reference as an XML element through a shared ElementBuilder, as the
 * counterpart of CustomExtensionDataRefXmlReader.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CustomExtensionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public CustomExtensionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // A DataRef that DataRefValidation rejects produces the builder's undefined field instead.
        // Otherwise only the name is written, so reading it back yields a DataRef with id 0.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String customExtensionName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", customExtensionName);
        return xmlElement;
    }
}
