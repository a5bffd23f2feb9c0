/*
 * Reads a setting type reference from an XML element's component and name attributes, returning
 * the shared empty reference for elements marked undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SettingTypeDataRefXmlReader
{
    public SettingTypeDataRefXmlReader() {}

    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // Absent attributes read as empty strings under DOM rules; the id stays 0 from the
        // no-argument constructor.
        String component = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");

        SettingTypeDataRef dataRef = new SettingTypeDataRef();

        dataRef.setComponent(component);
        dataRef.setName(name);

        return dataRef;
    }
}
