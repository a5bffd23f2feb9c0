/*
 * Reads a DataElement reference from an XML element that carries component and name attributes,
 * and returns the empty reference for an element marked undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // DOM getAttribute returns an empty string for a missing attribute, so absent attributes
        // give empty names rather than null.
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        DataElementDataRef dataRef = new DataElementDataRef();
        dataRef.setComponent(component);
        dataRef.setName(name);
        return dataRef;
    }
}
