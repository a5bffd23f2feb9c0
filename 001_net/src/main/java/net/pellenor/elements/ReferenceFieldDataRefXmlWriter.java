/*
 * Writes a ReferenceField DataRef as an XML element under the caller's tag, storing only the name
 * attribute; it is the counterpart of ReferenceFieldDataRefXmlReader.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ReferenceFieldDataRefXmlWriter
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Public API
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // An undefined reference still produces an element, the builder's undefined-field form, so
        // the tag appears in the output rather than being dropped.
        if (!DataRefValidation.isDataRefDefined(dataRef))
        {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String referenceFieldName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // The id and type coordinates are not written, so reading this element back gives id 0.
        xmlElement.setAttribute("name", referenceFieldName);

        return xmlElement;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Members
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    private final ElementBuilder elementBuilder;
}
