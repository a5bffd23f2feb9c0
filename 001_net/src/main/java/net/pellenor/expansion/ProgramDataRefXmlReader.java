/*
 * Reads a program reference from XML. An undefined element gives EMPTY_DATA_REF; otherwise the
 * name attribute becomes a DataRef with id 0, the same shape ProgramDataRefXmlWriter writes.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ProgramDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef(Long.valueOf(0), name, "solraTia", "net.pellenor.expansion", "Program");
    }

}
