/*
 * Reads a ComponentOption reference from an XML element. An element that XmlElementReader reports
 * as undefined yields the empty data reference. Any other element yields a DataRef with id 0 and
 * the element's name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentOptionDataRefXmlReader {

    public ComponentOptionDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if(XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // DOM getAttribute returns an empty string when the attribute is absent, so a defined
        // element without a name still yields a DataRef, not the empty data reference.
        String name = xmlElement.getAttribute("name");
        return new DataRef(Long.valueOf(0L), name, "elements", "net.pellenor.elements", "ComponentOption");
    }
}
