/*
 * Reads an application option DataRef back from an XML element written by the matching writer.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationOptionDataRefXmlReader
{
	public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute( "name" );

        // Only the name attribute is read; the id is always 0.
        return new DataRef( 0L, name , "elements", "net.pellenor.elements", "ApplicationOption" );
    }
}
