/*
 * Reads a reference to an Infrastructure from an XML element: an undefined element gives the
 * shared empty DataRef, otherwise a DataRef with id 0 and the element's name attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class InfrastructureDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            String infrastructureName = xmlElement.getAttribute("name");
            return new DataRef(0L, infrastructureName, "elements", "net.pellenor.settings", "Infrastructure");
        }
    }
}
