/*
 * Reads a ModelResource DataRef from an XML element by taking its name attribute and pairing it
 * with id 0; an element that XmlElementReader treats as undefined gives the empty DataRef instead.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelResourceDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String modelResourcePath = xmlElement.getAttribute("name");
        return new DataRef(0L, modelResourcePath, "solraTia", "net.pellenor.expansion", "ModelResource");
    }
    
}
