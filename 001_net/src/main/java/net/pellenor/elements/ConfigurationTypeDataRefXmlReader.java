/*
 * Reads a configuration type reference from an XML element's component and name attributes; an
 * element that XmlElementReader reports as undefined yields NullDataRef.EMPTY_DATA_REF instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConfigurationTypeDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            // DOM getAttribute returns an empty string for a missing attribute, so absent fields
            // become empty rather than null.
            final String component = xmlElement.getAttribute("component");
            final String name = xmlElement.getAttribute("name");

            // The no-argument constructor leaves the id at 0.
            ConfigurationTypeDataRef dataRef = new ConfigurationTypeDataRef();
            dataRef.setComponent(component);
            dataRef.setName(name);
            return dataRef;

        }
    }
}
