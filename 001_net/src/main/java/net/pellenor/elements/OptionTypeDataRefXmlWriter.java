/*
 * Writes an option type reference as an XML element that holds the name in a "name" attribute, the
 * same attribute OptionTypeDataRefXmlReader reads.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OptionTypeDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public OptionTypeDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // A reference that fails DataRefValidation becomes an undefined field under the same tag,
        // so no name attribute is written for it.
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String optionTypeName = "";
        if (dataRef instanceof OptionTypeDataRef) {
            optionTypeName = ((OptionTypeDataRef) dataRef).getName();
        } else {
            optionTypeName = dataRef.getName();
        }
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", optionTypeName);
        return xmlElement;
    }

}
