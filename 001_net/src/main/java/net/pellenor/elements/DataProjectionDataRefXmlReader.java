package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataProjectionDataRefXmlReader {

public DataRef parseDataRef(Element xmlElement) {
    // An undefined element yields the shared empty reference, not null.
    if(XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;
    // Read all the fields from the XML stream.
    String componentName = xmlElement.getAttribute("component");
    // DOM getAttribute returns "" for an absent attribute, and that value flows unchanged into the
    // functional keys.
    String dataElementName = xmlElement.getAttribute("dataElement");
    String name = xmlElement.getAttribute("name");

    // Create the component dataRef using the functional key.
    DataRef component = ComponentDataRef.withFunctionalKey(componentName);

    // Create the dataElement dataRef using the functional key.
    DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);

    // Create the DataProjection dataRef.
    DataProjectionDataRef dataRef = new DataProjectionDataRef();
    // The no-arg constructor leaves the id at 0, so the reference is identified only by its
    // functional key.
    dataRef.setDataElement(dataElement);
    dataRef.setName(name);

    return dataRef;
}

}
