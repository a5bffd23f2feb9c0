/*
 * Writes a feature test reference as an XML element whose tag the caller chooses, the counterpart
 * of the DataRef XML reader. An undefined reference becomes the builder's undefined field. A
 * defined reference becomes an element carrying only a name attribute, so the id is not written
 * and reads back as 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderFeatureTestDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpanderFeatureTestDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is detected with DataRefValidation, and the builder produces the
        // undefined field for it.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
	    }

            String expanderFeatureTestName = dataRef.getName();

            Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

            // The name is the only data written, which matches the single attribute the reader
            // parses.
            xmlElement.setAttribute("name", expanderFeatureTestName);
            return xmlElement;
    }
}
