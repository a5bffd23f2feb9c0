/*
 * Reads an ExpandBase reference back from XML. An element the XmlElementReader reports as
 * undefined gives the empty DataRef; otherwise the name attribute gives a DataRef with id 0.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpandBaseDataRefXmlReader {

    public DataRef parseDataRef (Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "elements", "net.pellenor.settings", "ExpandBase");
    }

}
