/*
 * Reads a library reference from an XML element. An element that XmlElementReader reports as
 * undefined gives the empty DataRef. Otherwise the name attribute becomes a DataRef with id 0 and
 * the Library scope.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LibraryDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        DataRef dataRef;

        if (XmlElementReader.isUndefined(xmlElement)) {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        } else {
            // A missing attribute yields an empty string under DOM rules, so the DataRef then has
            // an empty name.
            String name = xmlElement.getAttribute("name");
            dataRef = new DataRef(new Long(0), name, "elements", "net.pellenor.settings", "Library");
        }

        return dataRef;
    }
}
