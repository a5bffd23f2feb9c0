package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataChildDataRefXmlReader {

    /**
     * An undefined element gives EMPTY_DATA_REF. Per DOM, missing attributes read as empty
     * strings. The result is a key-only ref with id 0 and an empty name.
     */
    public DataRef parseDataRef(Element xmlElement) {

        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // All dataRefs are based on a functional key; that key is based on name string(s);
        // all attributes on a dataRef are expected to be name strings here
        String componentName = xmlElement.getAttribute("component");
        String dataElementName = xmlElement.getAttribute("dataElement");
        String childComponent = xmlElement.getAttribute("childComponent");
        String childElement = xmlElement.getAttribute("childElement");

        // The data element ref nests the component ref, matching the component and dataElement
        // attributes written by DataChildDataRefXmlWriter.
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);
        DataChildDataRef dataRef = new DataChildDataRef();
        dataRef.setDataElement(dataElement);
        dataRef.setChildComponent(childComponent);
        dataRef.setChildElement(childElement);

        return dataRef;
    }


}
