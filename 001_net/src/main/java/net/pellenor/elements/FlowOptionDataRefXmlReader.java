/*
 * Reads a FlowOption reference from an XML element. An element marked undefined gives the empty
 * reference; otherwise the result is a reference with id 0, named by the "name" attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FlowOptionDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {

        DataRef dataRef;
        if (XmlElementReader.isUndefined(xmlElement)) {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        } else {
            // Under DOM rules a missing attribute reads as an empty string, not null.
            String name = xmlElement.getAttribute("name");
            dataRef = new DataRef(0L, name, "elements", "net.pellenor.elements", "FlowOption");
        }

        return dataRef;
    }

}
