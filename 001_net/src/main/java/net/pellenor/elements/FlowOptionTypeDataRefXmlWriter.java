/*
 * Writes a flow option type reference as an XML element under the tag the caller supplies, in the
 * form FlowOptionTypeDataRefXmlReader reads.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FlowOptionTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public FlowOptionTypeDataRefXmlWriter(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        // A reference that fails the defined check is written as the builder's undefined field,
        // without a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        final String flowOptionTypeName = dataRef.getName();
        final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is written. The reader rebuilds the id 0 and the fixed package and type
        // from it.
        xmlElement.setAttribute("name", flowOptionTypeName);
        return xmlElement;
    }
}
