/*
 * Writes an ApplicationTrack reference as an XML element under a tag chosen by the caller, the
 * inverse of ApplicationTrackDataRefXmlReader. An undefined reference becomes the builder's
 * undefined-field marker. A defined one becomes an element whose name attribute holds the
 * reference name, and nothing else from the reference is kept.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
public class ApplicationTrackDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    @SuppressWarnings("unused")
    public ApplicationTrackDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag,
                                      DataRef dataRef) {
        Element xmlElement;
        // This check comes first so that getName is called only on references that
        // DataRefValidation accepts as defined.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            xmlElement = elementBuilder.createUndefinedField(dataRefXmlTag);
        } else {
            // -get name
            String applicationTrackName = dataRef.getName();

            xmlElement = elementBuilder.createElement(dataRefXmlTag);
            xmlElement.setAttribute("name", applicationTrackName);
        }

        return xmlElement;
    }

}
