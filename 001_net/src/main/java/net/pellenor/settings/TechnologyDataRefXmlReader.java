package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TechnologyDataRefXmlReader {

    /**
     * An undefined element yields the shared empty reference. Otherwise the "name" attribute
     * becomes a TechnologyDataRef with id 0.
     */
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String name = xmlElement.getAttribute("name");
        return TechnologyDataRef.withFunctionalKey(name);
    }
}
