/*
 * Reads an element type data ref from an XML element's component and name attributes, leaving id
 * 0; an undefined element gives the shared empty ref. A missing attribute is read as an empty
 * string.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ElementTypeDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {

        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String componentName = xmlElement.getAttribute("component");
        String dataItemName = xmlElement.getAttribute("name");

        ElementTypeDataRef dataRef = new ElementTypeDataRef();
        dataRef.setComponent(componentName);
        dataRef.setName(dataItemName);

        return dataRef;
    }

}
