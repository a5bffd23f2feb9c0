/*
 * Writes a data reference as an XML element with component and name attributes, the same layout
 * SettingTypeDataRefXmlReader reads.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SettingTypeDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public SettingTypeDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // References that fail DataRefValidation get the builder's undefined field instead of
        // attributes.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String settingTypeComponent  = "";
        String settingTypeName       = "";

        if (dataRef instanceof SettingTypeDataRef) {
            settingTypeComponent = ((SettingTypeDataRef) dataRef).getComponent();
            settingTypeName = ((SettingTypeDataRef) dataRef).getName();
        } else {
            settingTypeName = dataRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        xmlElement.setAttribute("component", settingTypeComponent);
        xmlElement.setAttribute("name", settingTypeName);

        return xmlElement;
    }
}
