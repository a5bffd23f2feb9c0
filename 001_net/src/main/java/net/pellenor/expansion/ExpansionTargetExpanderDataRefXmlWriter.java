/*
 * Writes a DataRef as an element with the given tag and only a name attribute; an undefined
 * DataRef becomes the builder's undefined field instead. The id and the fixed strings are not
 * written, and the DataRef XML reader restores them as 0 and constants.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetExpanderDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ExpansionTargetExpanderDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expansionTargetExpanderName = dataRef.getName();

        final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expansionTargetExpanderName);

        return xmlElement;
    }

}
