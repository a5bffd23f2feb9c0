package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConcernTypeDataRefXmlReader {


    /**
     * The parameters must have the same name as their respective field counterpart
     * to allow an unambiguous association between XML element and DataRef field.
     *
     * @param xmlElement the XML element holding the reference
     * @return the parsed reference, or an empty reference if the element is undefined
     */
    public DataRef parseDataRef(Element xmlElement) {
        // An undefined element yields the shared empty reference, not a ConcernTypeDataRef.
        if(XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        // DOM getAttribute returns "" for a missing attribute, so an absent name gives a reference
        // with an empty name.
        String name = xmlElement.getAttribute("name");

        // The reference read from XML always has id 0.
        ConcernTypeDataRef dataRef = new ConcernTypeDataRef();
        dataRef.setName(name);

        return dataRef;
    }
}
