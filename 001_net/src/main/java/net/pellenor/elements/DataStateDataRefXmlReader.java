/*
 * Reads a DataState reference from an XML element by nesting its component, dataElement and name
 * attributes into a component reference, then a data element reference, then a DataStateDataRef.
 * An element marked undefined gives the shared empty reference instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataStateDataRefXmlReader
{

    public DataRef parseDataRef(Element xmlElement)
    {
        DataRef dataRef;
        if (XmlElementReader.isUndefined(xmlElement))
        {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        }
        else
        {
            // The DOM returns an empty string for a missing attribute, so any absent part is built
            // with an empty name rather than null.
            String componentName = xmlElement.getAttribute("component");
            String dataElementName = xmlElement.getAttribute("dataElement");
            String name = xmlElement.getAttribute("name");
            DataRef component = ComponentDataRef.withFunctionalKey(componentName);
            DataRef dataElement = DataElementDataRef.withFunctionalKey(component,dataElementName);
            DataStateDataRef dataStateDataRef = new DataStateDataRef();
            dataStateDataRef.setDataElement(dataElement);
            dataStateDataRef.setName(name);
            dataRef = dataStateDataRef;
        }
        return dataRef;
    }
}
