package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Reads XML definitions of an element.
 */
public class AdditionalExpansionStepDataRefXmlReader {
    /**
     * Gets an AdditionalExpansionStepDataRef based on the provided XML
     *
     * If the element is undefined, the empty DataRef is returned.
     *
     * @param xmlElement the XML definition for the object
     *
     * @return a DataRef based on the passed in values
     */
    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element yields the shared empty DataRef, not null.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // DOM getAttribute returns an empty string for a missing attribute, so an absent name or
        // packageName becomes "". The id stays 0.
        String name = xmlElement.getAttribute("name");
        String packageName = xmlElement.getAttribute("packageName");

        AdditionalExpansionStepDataRef dataRef = new AdditionalExpansionStepDataRef();
        dataRef.setName(name);
        dataRef.setPackageName(packageName);

        return dataRef;
    }
}
