/*
 * Reads a task option reference from an XML element's name attribute with id 0, or returns the
 * empty data ref when XmlElementReader reports the element as undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskOptionDataRefXmlReader {


    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String taskOptionName = xmlElement.getAttribute("name");

        return new DataRef(0L, taskOptionName, "elements", "net.pellenor.elements", "TaskOption");
    }
}
