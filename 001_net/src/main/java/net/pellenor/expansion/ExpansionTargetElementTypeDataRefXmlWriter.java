/*
 * Builds the XML element for a reference to an expansion target element type. An undefined
 * reference yields the builder's undefined-field element. A defined one yields an element with the
 * given tag, carrying the referenced name in a "name" attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetElementTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpansionTargetElementTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        // The defined check comes first because only then is dataRef read.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expansionTargetElementTypeName = dataRef.getName();
        Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expansionTargetElementTypeName);
        return xmlElement;
    }
}
