/*
 * Reads a dependency reference from an XML element's name attribute. An element that
 * XmlElementReader reports as undefined gives EMPTY_DATA_REF.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionResourceDependencyDataRefXmlReader {
    public ExpansionResourceDependencyDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // DOM getAttribute returns "" when the attribute is absent, so a missing name produces a
        // DataRef with an empty name rather than null.
        var name = xmlElement.getAttribute("name");

        return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpansionResourceDependency");
    }
}
