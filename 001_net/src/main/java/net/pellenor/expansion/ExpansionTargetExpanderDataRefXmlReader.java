/*
 * Reads an ExpansionTargetExpander reference from XML: an element that XmlElementReader reports as
 * undefined yields the empty DataRef, and any other element's name attribute becomes a DataRef
 * with id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionTargetExpanderDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef((long) 0, name, "solraTia", "net.pellenor.expansion", "ExpansionTargetExpander");
    }

}
