/*
 * Reads an option type reference from an XML element. An undefined element becomes the empty
 * reference; otherwise the result is a reference with id 0 and the name taken from the name
 * attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class OptionTypeDataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");
        
        OptionTypeDataRef dataRef = new OptionTypeDataRef();
        dataRef.setName(name);

        return dataRef;
    }
}
