/*
 * Reads a DataElementConnectorOperation reference from an XML element using only its name
 * attribute; it is the reading side of DataElementConnectorOperationDataRefXmlWriter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementConnectorOperationDataRefXmlReader {

    public DataElementConnectorOperationDataRefXmlReader() {
        // Intentionally empty.
    }


    public DataRef parseDataRef(Element xmlElement) {
        // An element that XmlElementReader counts as undefined yields EMPTY_DATA_REF instead of a
        // named ref.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        
        String dataElementConnectorOperationName = xmlElement.getAttribute("name");
        
        // The id is fixed at 0 because the XML carries only the name.
        return new DataRef(
            0L,
            dataElementConnectorOperationName,
            "elements",
            "net.pellenor.elements",
            "DataElementConnectorOperation"
        );
    }
}
