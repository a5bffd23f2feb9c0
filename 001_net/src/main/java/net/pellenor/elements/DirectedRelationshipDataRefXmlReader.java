package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DirectedRelationshipDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            // using Null Object Pattern
            return NullDataRef.EMPTY_DATA_REF;
        }

        // pull out a String that refers to the name of the directedRelationship
        String name = xmlElement.getAttribute("name");
        // Only the name attribute identifies the relationship. The id is always 0, as in
        // DirectedRelationshipDataRefConverter.
        return new DataRef(
                0L,
                name,
                "elements",
                "net.pellenor.elements",
                "DirectedRelationship"
        );
    }
}
