/*
 * Turns an XML element that refers to a link field type into a DataRef: the shared empty reference
 * if the element is undefined, otherwise one keyed by its name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Read LinkFieldTypeDataRef data transfer object from an XML element.
 *
 */
public class LinkFieldTypeDataRefXmlReader {


    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "elements", "net.pellenor.elements", "LinkFieldType");
    }
}
