/*
 * Reads a model loading listener data ref from an XML element. An undefined element gives the
 * empty data ref. Any other element gives a ModelLoadingListenerDataRef named by its name
 * attribute, which DOM returns as empty when the attribute is absent.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelLoadingListenerDataRefXmlReader {

    public DataRef parseDataRef(Element xmlElement) {

        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {

            final String name = xmlElement.getAttribute("name");

            ModelLoadingListenerDataRef dataRef = new ModelLoadingListenerDataRef();
            dataRef.setName(name);
            return dataRef;
        }
    }
}
