/*
 * Reads a reference element back into a DataRef keyed only by its name attribute, with id 0 and
 * the fixed type strings.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

@SuppressWarnings("WeakerAccess")
public class ExpandedExpansionResourceDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // Under DOM rules a missing attribute returns "", so an element without a name attribute
        // gives a DataRef named "".
        String name = xmlElement.getAttribute("name");

        return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpandedExpansionResource");
    }

}
