/*
 * Reads an external-resource reference from an XML element into a DataRef with id 0, or into the
 * empty DataRef when the element is marked undefined.
 */
package net.pellenor.resources;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

@SuppressWarnings("WeakerAccess")
public class ExternalResourceDataRefXmlReader {
    public ExternalResourceDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef(0l, name, "elements", "net.pellenor.resources", "ExternalResource");
    }
}
