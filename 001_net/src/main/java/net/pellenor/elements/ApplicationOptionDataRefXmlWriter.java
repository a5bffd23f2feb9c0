/*
 * Writes an application option DataRef as an XML element whose name attribute holds the referenced
 * option's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationOptionDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public ApplicationOptionDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, DataRef dataRef) {

        // An undefined reference, as judged by DataRefValidation, becomes the builder's
        // undefined-field marker instead of an element with a name attribute.
        if (! DataRefValidation.isDataRefDefined( dataRef )) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String applicationOptionName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
	    // Only the name is stored, which is all the matching reader reads back.
	    xmlElement.setAttribute( "name" , applicationOptionName);
        return xmlElement;
    }
}
