/*
 * Reads an expansion reference from an XML element: an undefined element gives the shared empty
 * reference, otherwise the name attribute becomes a DataRef with id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {

        if (XmlElementReader.isUndefined(xmlElement)) {

            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");

        return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "Expansion");
    }
}
