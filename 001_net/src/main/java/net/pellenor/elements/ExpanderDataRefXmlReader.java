/*
 * Reads an expander reference from the element's name and packageName attributes. It returns the
 * shared empty reference when XmlElementReader reports the element as undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");
        // DOM getAttribute returns an empty string for an absent attribute, so a missing attribute
        // yields "" rather than null.
        String packageName = xmlElement.getAttribute("packageName");

        ExpanderDataRef dataRef = new ExpanderDataRef();
        dataRef.setName(name);
        dataRef.setPackageName(packageName);
        return dataRef;
    }
}
