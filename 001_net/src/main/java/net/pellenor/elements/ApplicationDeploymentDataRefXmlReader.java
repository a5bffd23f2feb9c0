/*
 * Reads an ApplicationDeployment reference from an XML element that carries it in a name
 * attribute, the form the matching writer produces; an undefined element yields the shared empty
 * reference, otherwise a DataRef with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationDeploymentDataRefXmlReader
{
    public DataRef parseDataRef(final Element xmlElement)
    {
        if ( XmlElementReader.isUndefined( xmlElement ) )
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        final String name = xmlElement.getAttribute("name");

        return new DataRef( 0L, name, "elements", "net.pellenor.elements", "ApplicationDeployment" );
    }
}
