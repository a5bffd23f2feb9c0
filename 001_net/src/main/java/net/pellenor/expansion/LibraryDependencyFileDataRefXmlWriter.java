/*
 * Writes a library dependency file reference as an XML element that carries only the reference's
 * name, in a name attribute. It is the inverse of the matching XML reader.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * This has methods to write the library dependency file dataRef to an xml element.
 */
public class LibraryDependencyFileDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public LibraryDependencyFileDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // A reference that fails the defined check is written as the builder's undefined field
        // under the same tag, instead of as an element with a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef))
        {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // The id is not written, so reading the element back gives id 0 whatever id the reference
        // held.
        String libraryDependencyFileName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", libraryDependencyFileName);
        return xmlElement;
    }
}
