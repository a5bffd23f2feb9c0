/*
 * Writes a data reference as an XML element with component and name attributes, the pair that
 * ConfigurationTypeDataRefXmlReader reads back. Elements come from the ElementBuilder passed in,
 * the same builder that produces the rest of the caller's document.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConfigurationTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ConfigurationTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            // An undefined reference becomes the builder's undefined marker under the same tag
            // instead of an element with attributes.
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            String configurationTypeComponent = "";
            String configurationTypeName = "";
            if (dataRef instanceof ConfigurationTypeDataRef) {
              configurationTypeComponent = ((ConfigurationTypeDataRef) dataRef).getComponent();
              configurationTypeName = ((ConfigurationTypeDataRef) dataRef).getName();
            } else {
              // Other reference types carry no component, so an empty component attribute is
              // written beside their name.
              configurationTypeName = dataRef.getName();
            }

            final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
            xmlElement.setAttribute("component", configurationTypeComponent);
            xmlElement.setAttribute("name", configurationTypeName);

            return xmlElement;
        }
    }
}
