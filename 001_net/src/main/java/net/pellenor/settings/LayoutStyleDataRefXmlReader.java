/*
 * Reads a layout-style reference from an XML element, preferring the name attribute and falling
 * back to the element's text.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayoutStyleDataRefXmlReader {
    public LayoutStyleDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            String textValue = xmlElement.getTextContent();
            // For example, an element with no name attribute and text compact yields the name
            // compact, while a non-empty name attribute wins over any text.
            if ((name == null || name.isEmpty()) && textValue != null) {
                name = textValue;
            }

            return new DataRef(0L, name, "elements", "net.pellenor.settings", "LayoutStyle");
        }
    }
}
