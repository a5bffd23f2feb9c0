/*
 * Reads a DataCommand reference from an XML element's attributes and builds a DataCommandDataRef
 * with id 0, whose data element is keyed by the component and data element names.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataCommandDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element yields EMPTY_DATA_REF instead of a reference.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String componentName = xmlElement.getAttribute("component");
        String dataElementName = xmlElement.getAttribute("dataElement");
        String name = xmlElement.getAttribute("name");

        DataRef component = ComponentDataRef.withFunctionalKey(componentName);

        // DOM getAttribute returns an empty string for a missing attribute, so an absent 'name'
        // falls back to 'command', the attribute DataCommandDataRefXmlWriter writes.
        if (name == null || name.isEmpty()) {
            name = xmlElement.getAttribute("command");
        }

        // 'element' is accepted as an alternative attribute for the data element name.
        if (dataElementName == null || dataElementName.isEmpty()) {
            dataElementName = xmlElement.getAttribute("element");
        }

        DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);

        DataCommandDataRef dataRef = new DataCommandDataRef();
        dataRef.setDataElement(dataElement);
        dataRef.setName(name);
        return dataRef;
    }
}
