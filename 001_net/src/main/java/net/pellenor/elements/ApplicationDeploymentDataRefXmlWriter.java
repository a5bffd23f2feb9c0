/*
 * Writes an ApplicationDeployment reference as an XML element whose name attribute holds the
 * referenced name, the attribute the matching reader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationDeploymentDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public ApplicationDeploymentDataRefXmlWriter(final ElementBuilder elementBuilder )
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef )
    {
        // References that fail the defined check are written as an undefined field under the same
        // tag instead of an element with a name attribute.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
        {
            return elementBuilder.createUndefinedField(dataRefXmlTag );
        }
        final String applicationDeploymentName = dataRef.getName();
        final Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
        xmlElement.setAttribute ("name", applicationDeploymentName);
        return xmlElement;
    }
}
