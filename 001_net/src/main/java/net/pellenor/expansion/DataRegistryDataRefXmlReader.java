/*
 * Reads a data registry reference from an XML element, taking only its name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataRegistryDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        DataRef dataRef;
        if (XmlElementReader.isUndefined(xmlElement)) {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        }else {
            String name = xmlElement.getAttribute("name");

            // The id is always 0 here, since only the name is stored in the XML.
            dataRef = new DataRef(0L, name, "solraTia", "net.pellenor.expansion",
             "DataRegistry");
        }
        return dataRef;
    }
}
