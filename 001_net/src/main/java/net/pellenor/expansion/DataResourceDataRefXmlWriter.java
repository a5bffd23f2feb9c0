/*
 * Writes a DataRef to a data resource as an XML element under a tag the caller chooses, holding
 * only the name. DataResourceDataRefXmlReader parses that form.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataResourceDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DataResourceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined DataRef gets the builder's undefined-field element instead of a name
        // attribute.
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String dataResourceName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is stored, for example <tag name="images"/>, and the id is dropped.
        xmlElement.setAttribute("name", dataResourceName);
        return xmlElement;
    }
}
