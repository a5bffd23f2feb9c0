/*
 * Reads a Module data reference from an XML element. An undefined element maps to the empty
 * reference; otherwise a reference is built from the name attribute, with id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModuleDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        DataRef dataRef;
        if (XmlElementReader.isUndefined(xmlElement)) {
            dataRef = NullDataRef.EMPTY_DATA_REF;
        } else {
            String name = xmlElement.getAttribute("name");
            dataRef = new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "Module");
        }
        return dataRef;
    }
}
