/*
 * Turns an XML reference element into a LayerImplementation DataRef that keeps only the element's
 * name attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayerImplementationDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        
        String name = xmlElement.getAttribute("name");
        // The id is always 0 here, so the name alone identifies the target.
        return new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.settings", "LayerImplementation");
    }
}
