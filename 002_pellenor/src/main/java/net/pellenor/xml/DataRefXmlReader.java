/*
 * Turns an XML element into a data reference: an element marked undefined="true" becomes the
 * shared empty reference, otherwise its name attribute supplies the name.
 */
package net.pellenor.xml;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

import org.w3c.dom.Element;

/**
 * Reads data references from xml elements.
 *
 */
public class DataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) { return NullDataRef.EMPTY_DATA_REF; }
        String name = xmlElement.getAttribute("name");
        return DataRef.withName(name);
    }
}
