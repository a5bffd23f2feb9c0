/*
 * Reads a ValueFieldType data ref from an XML element with "component" and "name" attributes. An
 * element marked as undefined yields the empty data ref.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ValueFieldTypeDataRefXmlReader {
    public DataRef parseDataRef(final Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // DOM getAttribute returns an empty string for a missing attribute, so absent attributes
        // give empty names rather than null.
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");

        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        // The id stays 0; the XML form carries only the functional key.
        ValueFieldTypeDataRef dataRef = new ValueFieldTypeDataRef();
        dataRef.setComponent(component);
        dataRef.setName(name);
        return dataRef;
    }
}
