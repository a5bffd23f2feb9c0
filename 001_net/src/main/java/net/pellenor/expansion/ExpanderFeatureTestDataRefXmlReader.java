/*
 * Reads a feature test reference from an XML element. An undefined element gives the shared empty
 * DataRef. Otherwise the element's name attribute becomes a DataRef with id 0 and this type's
 * fixed strings, the same form the string converter produces.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderFeatureTestDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return new DataRef(Long.valueOf(0L), name, "solraTia", "net.pellenor.expansion", "ExpanderFeatureTest");
    }
}
