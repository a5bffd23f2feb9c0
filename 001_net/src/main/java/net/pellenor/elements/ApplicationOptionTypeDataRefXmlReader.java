/*
 * Reads an XML element that refers to an application option type and turns its name attribute into
 * a DataRef.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationOptionTypeDataRefXmlReader  {

    public ApplicationOptionTypeDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        // An element that XmlElementReader reports as undefined yields the shared empty reference.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "elements", "net.pellenor.elements", "ApplicationOptionType");
    }

}
