/*
 * Builds the XML element that stores a reference to an AdditionalExpansionStep. It is the
 * write-side counterpart of AdditionalExpansionStepDataRefXmlReader, which reads the same name and
 * packageName attributes back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public AdditionalExpansionStepDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written as the builder's undefined-field element rather than
        // as an element with attributes.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String additionalExpansionStepName = "";
        String additionalExpansionStepPackageName = "";

        if (dataRef instanceof AdditionalExpansionStepDataRef) {
            AdditionalExpansionStepDataRef additionalExpansionStepDataRef = (AdditionalExpansionStepDataRef) dataRef;
            additionalExpansionStepName = additionalExpansionStepDataRef.getName();
            additionalExpansionStepPackageName = additionalExpansionStepDataRef.getPackageName();
        } else {
            additionalExpansionStepName = dataRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        // Both attributes are always written, even when packageName is empty.
        xmlElement.setAttribute("name", additionalExpansionStepName);
        xmlElement.setAttribute("packageName", additionalExpansionStepPackageName);

        return xmlElement;
    }
}
