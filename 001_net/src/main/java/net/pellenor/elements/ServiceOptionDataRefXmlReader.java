/*
 * Reads a service option DataRef from an XML element written by ServiceOptionDataRefXmlWriter,
 * using only the name attribute with id fixed at 0, so a ref written with id 7 and name "timeout"
 * reads back as id 0 and name "timeout".
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceOptionDataRefXmlReader {

    public ServiceOptionDataRefXmlReader() {}

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            return new DataRef(
                Long.valueOf(0L), name,
                "elements", "net.pellenor.elements",
                "ServiceOption");
        }

    }
}
