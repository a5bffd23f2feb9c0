/*
 * Reads an operation reference element back into a DataRef, using only its name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class OperationDataRefXmlReader {

    public DataRef parseDataRef(Element operationDataRefXml) {
        if (XmlElementReader.isUndefined(operationDataRefXml)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String operationName = operationDataRefXml.getAttribute("name");
        // The id is always 0. Under DOM rules, a missing name attribute reads as the empty string.
        return new DataRef(Long.valueOf(0L), operationName, "elements", "net.pellenor.elements", "Operation");
    }
}
