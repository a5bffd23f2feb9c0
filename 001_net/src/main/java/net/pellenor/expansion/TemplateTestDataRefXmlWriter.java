/*
 * Writes a TemplateTest DataRef as an XML element under a tag the caller chooses, storing only the
 * reference's name in a name attribute. References that DataRefValidation reports as undefined are
 * written in the builder's undefined-field form instead.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TemplateTestDataRefXmlWriter {

        private final ElementBuilder elementBuilder;
    
        public TemplateTestDataRefXmlWriter(ElementBuilder elementBuilder) {
            this.elementBuilder = elementBuilder;
        }

        public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
            if (!DataRefValidation.isDataRefDefined(dataRef)) {
                return elementBuilder.createUndefinedField(dataRefXmlTag);
            } else {
                // The id is dropped; TemplateTestDataRefXmlReader restores only the name and sets
                // the id to 0.
                String templateTestName = dataRef.getName();
                Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
                xmlElement.setAttribute("name", templateTestName);
                return xmlElement;
            }
        }
    
}
