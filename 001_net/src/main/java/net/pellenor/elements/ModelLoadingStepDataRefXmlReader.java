/*
 * Reads a model loading step reference from an XML element: an undefined element gives the empty
 * data ref, otherwise a ModelLoadingStepDataRef with id 0 and the element's name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelLoadingStepDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if(XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute("name");
        ModelLoadingStepDataRef dataRef = new ModelLoadingStepDataRef();
        dataRef.setName(name);
        return dataRef;
    }
}
