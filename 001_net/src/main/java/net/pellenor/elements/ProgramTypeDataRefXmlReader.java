/*
 * Reads a ProgramType reference from the component and name attributes of an XML element, and
 * returns the empty data ref when the element is undefined. A missing attribute comes back from
 * DOM getAttribute as an empty string, and the id stays 0 from the no-argument constructor.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ProgramTypeDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;

        String component = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");
        ProgramTypeDataRef dataRef = new ProgramTypeDataRef();
        dataRef.setComponent(component);
        dataRef.setName(name);
        return dataRef;
    }
}
