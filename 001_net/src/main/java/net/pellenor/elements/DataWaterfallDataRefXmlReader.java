/*
 * Reads a DataWaterfall reference from an XML element's component, dataElement and name
 * attributes, nesting the component inside the data element inside the waterfall reference. An
 * undefined element gives EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataWaterfallDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) { return NullDataRef.EMPTY_DATA_REF; }

        String componentName = xmlElement.getAttribute("component");
        String dataElementName = xmlElement.getAttribute("dataElement");
        // Under the DOM API, absent attributes read as empty strings.
        String name = xmlElement.getAttribute("name");

        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);

        DataWaterfallDataRef dataRef = new DataWaterfallDataRef();
        dataRef.setDataElement(dataElement);
        dataRef.setName(name);

        return dataRef;
    }
}
