/*
 * Reads a SourceType reference element back into a DataRef, keyed only by its name attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SourceTypeDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        final String name = xmlElement.getAttribute("name");
        // The id is always 0, so the name alone identifies the referenced source type.
        return new DataRef(0L, name, "elements", "net.pellenor.settings", "SourceType");
    }
}
