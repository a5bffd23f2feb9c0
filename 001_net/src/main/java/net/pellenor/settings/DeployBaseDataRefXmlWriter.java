/*
 * Writes a deploy base reference as an element under the given tag. An undefined reference becomes
 * an undefined field, and a defined one becomes an element with only a "name" attribute, which
 * DeployBaseDataRefXmlReader reads back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DeployBaseDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public DeployBaseDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        // Only the name is written, so a reference read back from this element has id 0 whatever
        // its id was here.
        if (!DataRefValidation.isDataRefDefined(dataRef))
        {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String deployBaseName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", deployBaseName);
        return xmlElement;
    }
}
