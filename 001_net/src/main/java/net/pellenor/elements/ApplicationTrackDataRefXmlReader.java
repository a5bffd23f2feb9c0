/*
 * Reads an ApplicationTrack reference from the name attribute of an XML element. An element that
 * XmlElementReader reports as undefined gives the shared empty reference. Otherwise the id is 0
 * and the module, package and type strings match those used by the converter and by
 * ApplicationTrackTree.getDataRef.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationTrackDataRefXmlReader {

    public ApplicationTrackDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            // -get Name
            String name = xmlElement.getAttribute("name");
            return new DataRef(0L,
                               name,
                               "elements",
                               "net.pellenor.elements",
                               "ApplicationTrack"
            );
        }
    }

}
