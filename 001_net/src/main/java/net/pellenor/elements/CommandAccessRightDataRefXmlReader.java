package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * XML reader to support references from trees to this CommandAccessRightTree.
 *
 */
public class CommandAccessRightDataRefXmlReader {

    public CommandAccessRightDataRefXmlReader() {
    }

    /**
     * Only the name attribute is read, and the id is always 0. A missing attribute yields "", as
     * DOM getAttribute does.
     */
    public DataRef parseDataRef(final Element element) {
        if (XmlElementReader.isUndefined(element)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // get the name attribute, and construct a DataRef
        final String name = element.getAttribute("name");
        return new DataRef(0L, name, "elements", "net.pellenor.elements", "CommandAccessRight");
    }
}
