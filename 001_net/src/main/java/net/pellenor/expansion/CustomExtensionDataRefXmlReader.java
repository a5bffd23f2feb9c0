/*
 * Reads a CustomExtension reference from XML. An element that XmlElementReader reports as
 * undefined becomes the empty DataRef. Otherwise the element's name attribute becomes the name of
 * a DataRef with id 0 and the fixed CustomExtension parts.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CustomExtensionDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef(
            Long.valueOf(0), name, "solraTia", "net.pellenor.expansion", "CustomExtension");
    }
}
