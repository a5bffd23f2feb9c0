/*
 * Reads a ReferenceField reference from an XML element: an undefined element gives the empty
 * reference, and otherwise the name attribute becomes a DataRef with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ReferenceFieldDataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement))
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // -- Read the DataRef
        //
        String name = xmlElement.getAttribute("name");
        // A missing name attribute reads as an empty string, as DOM getAttribute returns.
        return new DataRef(
            0L,
            name,
            "elements",
            "net.pellenor.elements",
            "ReferenceField");
    }
}
