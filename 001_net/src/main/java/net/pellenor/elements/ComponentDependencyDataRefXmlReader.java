/*
 * Reads a dependency reference from an XML element's name attribute into a DataRef with id 0. An
 * element that XmlElementReader reports as undefined yields EMPTY_DATA_REF instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

// expect to see name attribute with dataRefName
public class ComponentDependencyDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
             return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");

        return new DataRef(0L, name, "elements", "net.pellenor.elements", "ComponentDependency");
    }
}
