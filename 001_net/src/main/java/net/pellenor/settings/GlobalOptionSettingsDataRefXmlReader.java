/*
 * Reads a GlobalOptionSettings reference from an XML element. An element that
 * XmlElementReader.isUndefined accepts yields the empty reference; otherwise its "name" attribute
 * becomes a DataRef with id 0.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class GlobalOptionSettingsDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            return new DataRef(0L, name, "elements", "net.pellenor.settings", "GlobalOptionSettings");
        }
    }
}
