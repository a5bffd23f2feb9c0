/*
 * Writes a settings directory DataRef as an XML element that carries only a name attribute. If the
 * ref is not defined, it writes an undefined placeholder field instead.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SettingsDirectoryDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public SettingsDirectoryDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // The placeholder keeps the tag in the output; callers such as an exportFull step can
        // later strip it with removeUndefinedFields.
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String settingsDirectoryName = dataRef.getName();
        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", settingsDirectoryName);
        return xmlElement;
    }
}
