/*
 * Reads an ApplicationUser reference back from an XML element by its name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationUserDataRefXmlReader {

    /**
     * Parses an ApplicationUser DataRef from the given element
     *
     */
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // Only the name attribute is read and the id is fixed at 0. Under DOM rules a missing
        // attribute comes back as an empty string, not null.
        String name = xmlElement.getAttribute("name");
        return new DataRef(
                    Long.valueOf(0L),
                    name,
                    "elements",
                    "net.pellenor.elements",
                    "ApplicationUser"
                );
    }

}
