/*
 * Reads a CustomFeature reference from an XML element: an element marked undefined yields the
 * empty reference, otherwise the name attribute becomes the name of a reference with id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Utility class for parsing References in CustomFeature XML Elements.
 */
public class CustomFeatureDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // Per DOM, a missing name attribute comes back as an empty string, not null.
        String name = xmlElement.getAttribute("name");
        return new DataRef(
                0L,
                name,
                "solraTia",
                "net.pellenor.expansion",
                "CustomFeature"
        );
    }
}
