/*
 * Reads an NsfBase reference from an XML element. An undefined element gives the empty DataRef;
 * otherwise the result is a DataRef with id 0, named by the element's "name" attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class NsfBaseDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;
        String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "elements", "net.pellenor.settings", "NsfBase");
    }
}
