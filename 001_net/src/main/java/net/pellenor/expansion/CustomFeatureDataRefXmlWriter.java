/*
 * Writes a CustomFeature reference as an XML element whose name attribute carries the reference
 * name, the form CustomFeatureDataRefXmlReader parses back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Utility class for creating References in CustomFeature XML Elements.
 */
public class CustomFeatureDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public CustomFeatureDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written in the builder's undefined-field form under the same
        // tag instead of getting a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String customFeatureName = dataRef.getName();
        Element dataRefElement = elementBuilder.createElement(dataRefXmlTag);
        dataRefElement.setAttribute("name", customFeatureName);
        return dataRefElement;
    }
}
