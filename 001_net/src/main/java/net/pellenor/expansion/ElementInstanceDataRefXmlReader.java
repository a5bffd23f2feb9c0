package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Load a ElementInstance DataRef from an xml attribute.
 */
public class ElementInstanceDataRefXmlReader {

    /**
     * Create a DataRef from the ElementInstance's `name`.
     * @param xmlElement The xml node from which the DataRef is built.
     * @return The newly-created DataRef
     */
    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element gives EMPTY_DATA_REF instead of a DataRef with an empty name.
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            // DOM getAttribute returns "" when the attribute is absent. The id is always 0.
            String name = xmlElement.getAttribute("name");
            return new DataRef(0L, name, "solraTia",
              "net.pellenor.expansion", "ElementInstance");
        }
    }


}
