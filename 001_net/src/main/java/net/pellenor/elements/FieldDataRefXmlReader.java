/*
 * Builds a field reference from an XML element's component, dataElement and name attributes,
 * nesting the component inside the data element inside the field.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * An XML reader for a FieldDataRef element
 */
public class FieldDataRefXmlReader {


    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element yields NullDataRef.EMPTY_DATA_REF. For a missing attribute, DOM
        // getAttribute returns an empty string, so that key part is empty rather than null.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String componentName = xmlElement.getAttribute("component");
        String dataElementName = xmlElement.getAttribute("dataElement");
        String name = xmlElement.getAttribute("name");
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);
        FieldDataRef dataRef = new FieldDataRef();
        dataRef.setDataElement(dataElement);
        dataRef.setName(name);
        return dataRef;
    }

}
