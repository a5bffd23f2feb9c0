package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelExtensionDataRefXmlReader {

    /**
     * Read the given XML Element into a ModelExtension DataRef with its
     * ExpandableElement parent, or the empty DataRef if the element is undefined.
     * @param xmlElement
     * @return dataRef
     */
    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element yields the empty DataRef, and no attributes are read.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // DOM getAttribute returns an empty string for an absent attribute, so missing attributes
        // become empty values.
        String component = xmlElement.getAttribute("component");
        String expandableElementName = xmlElement.getAttribute("expandableElement");
        String name = xmlElement.getAttribute("name");
        DataRef parent = ExpandableElementDataRef.withFunctionalKey(component, expandableElementName);
        // Built through the no-argument constructor, so the id stays 0.
        ModelExtensionDataRef dataRef = new ModelExtensionDataRef();
        dataRef.setParent(parent);
        dataRef.setName(name);
        return dataRef;
    }
    
}
