/*
 * Writes a data ref as an XML element, tagged as the caller asks, with a single name attribute, or
 * as the builder's undefined field when the ref is not defined. Any DataRef type is accepted, but
 * only its name is written, so the id does not reach the XML.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelLoadingStepDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ModelLoadingStepDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        // Checked first, so an undefined ref never reaches getName below.
        if(!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String modelLoadingStepName = "";
        if(dataRef instanceof ModelLoadingStepDataRef) {
            modelLoadingStepName  = ((ModelLoadingStepDataRef) dataRef).getName();
        }
        else {
            modelLoadingStepName = dataRef.getName();
        }

        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", modelLoadingStepName);
        return xmlElement;
    }
}
