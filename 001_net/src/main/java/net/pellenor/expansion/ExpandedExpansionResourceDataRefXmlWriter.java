/*
 * Writes a DataRef as an XML element whose only content is a name attribute, the form
 * ExpandedExpansionResourceDataRefXmlReader parses back. The id is not written, so a round trip
 * always yields id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
public class ExpandedExpansionResourceDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpandedExpansionResourceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Undefined references are emitted through the builder's undefined-field form, not as an
        // element with an empty name.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expandedExpansionResourceName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expandedExpansionResourceName);

        return xmlElement;
    }

}
