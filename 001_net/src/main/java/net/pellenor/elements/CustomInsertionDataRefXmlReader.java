/*
 * Reads a CustomInsertion reference from an XML element whose name attribute holds the name; it is
 * the counterpart of CustomInsertionDataRefXmlWriter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CustomInsertionDataRefXmlReader {

    public CustomInsertionDataRefXmlReader() {

    }

    public DataRef parseDataRef(Element customInsertionRefData) {
        if (XmlElementReader.isUndefined(customInsertionRefData)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String customInsertionName = customInsertionRefData.getAttribute("name");
        // The id is not stored in the XML, so every reference read here has id 0.
        return new DataRef(0L, customInsertionName, "solraTia", "net.pellenor.elements", "CustomInsertion");
    }
}
