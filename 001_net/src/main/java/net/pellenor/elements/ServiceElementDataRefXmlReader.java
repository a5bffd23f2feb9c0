/*
 * Reads a ServiceElement data reference from an XML element's "component" and "name" attributes.
 * An element that XmlElementReader reports as undefined gives the empty data reference.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceElementDataRefXmlReader
{
    //------------------------------------------------------------------------------------------------------------------
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement))
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // DOM getAttribute returns "" for a missing attribute, so absent attributes give an empty
        // component name or name; the id stays 0.
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");

        DataRef component = ComponentDataRef.withFunctionalKey(componentName);

        ServiceElementDataRef dataRef = new ServiceElementDataRef();
        dataRef.setComponent(component);
        dataRef.setName(name);

        return dataRef;
    }
}
