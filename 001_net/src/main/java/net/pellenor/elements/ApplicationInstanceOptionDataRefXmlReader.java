/*
 * Reads an application instance option reference from the name attribute of an XML element, giving
 * the shared empty reference for an undefined element and an id of 0 otherwise.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            return new DataRef(0L, name, "elements", "net.pellenor.elements",
                    "ApplicationInstanceOption");
        }
    }
}
