/*
 * Builds a FlowElementDataRef from an XML element's "component" and "name" attributes. When
 * XmlElementReader reports the element as undefined, it returns the shared empty ref instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FlowElementDataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // DOM getAttribute returns an empty string for a missing attribute, so an absent attribute
        // gives an empty name rather than null.
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);

        FlowElementDataRef dataRef = new FlowElementDataRef();

        dataRef.setComponent(component);
        dataRef.setName(name);
        return dataRef;
    }

}
