package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Class that supports reading a TaskTransactionType DataRef from an XML element.
 */
public class TaskTransactionTypeDataRefXmlReader {

    /**
     * Gets the name from the xmlElement and returns it packaged as a DataRef.
     * @param xmlElement XML representation
     * @return DataRef
     */
    public DataRef parseDataRef(Element xmlElement) {
        DataRef dataRef;
        // An undefined element gives the shared empty ref, not a ref with a blank name.
        if (XmlElementReader.isUndefined(xmlElement)) {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            // The id is always 0, as in the converter; only the name attribute is carried over.
            dataRef = new DataRef(0L, name, "elements", "net.pellenor.elements", "TaskTransactionType");
        }
        return dataRef;
    }

}
