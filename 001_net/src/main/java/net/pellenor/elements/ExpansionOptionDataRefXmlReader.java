/*
 * Reads an expansion option reference from an XML element: an undefined element gives the empty
 * data ref, and any other element gives its name attribute with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionOptionDataRefXmlReader {
    public DataRef parseDataRef(final Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        final String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "solraTia", "net.pellenor.elements", "ExpansionOption");
    }
}
