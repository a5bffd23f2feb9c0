/*
 * Rebuilds a Connector data ref from an XML element's "component" and "name" attributes, and
 * returns EMPTY_DATA_REF for an undefined element. The component is recreated from its name
 * through ComponentDataRef.withFunctionalKey, and the id stays 0 from the default constructor.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // The DOM getAttribute method returns an empty string for a missing attribute, so neither
        // value is null.
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");

        DataRef component = ComponentDataRef.withFunctionalKey(componentName);

        ConnectorDataRef dataRef = new ConnectorDataRef();
        dataRef.setComponent(component);
        dataRef.setName(name);

        return dataRef;
    }


}
