/*
 * Rebuilds a data element connector ref from an XML element whose component, connector and name
 * attributes hold the three parts of the key, nesting the component ref inside the connector ref
 * inside the new ref. An element marked undefined gives the empty data ref.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementConnectorDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String componentName = xmlElement.getAttribute("component");
        String connectorName = xmlElement.getAttribute("connector");
        String name = xmlElement.getAttribute("name");
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        DataRef connector = ConnectorDataRef.withFunctionalKey(component, connectorName);
        DataElementConnectorDataRef dataRef = new DataElementConnectorDataRef();
        dataRef.setConnector(connector);
        dataRef.setName(name);
        return dataRef;
    }
}
