/*
 * Writes a ModelDirectory DataRef as an XML element that carries only the ref's name, the form
 * ModelDirectoryDataRefXmlReader reads back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelDirectoryDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public ModelDirectoryDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // An undefined ref becomes the builder's undefined field for this tag, not an element with
        // a name.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // The id and the other parts are dropped; the reader restores them as id 0 and the fixed
        // ModelDirectory parts.
        String modelDirectoryName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", modelDirectoryName);
        return xmlElement;
    }
}
