package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Write an xml element for an ElementInstance DataRef.
 */
public class ElementInstanceDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ElementInstanceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Create an xml representation of the DataRef with the ElementInstance's `name`.
     * @param dataRefXmlTag The tag name of the xml element to be produced
     * @param dataRef The DataRef from which the xml is to be produced
     * @return The resulting xml element
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined DataRef becomes an undefined field rather than an element with an empty
        // name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return (elementBuilder.createUndefinedField(dataRefXmlTag));
        } else {
            String  elementInstanceName = dataRef.getName();
            Element xmlElement           = elementBuilder.createElement(dataRefXmlTag);
            // Only the name is written and the id is dropped. This matches the name-only form
            // ElementInstanceDataRefXmlReader reads.
            xmlElement.setAttribute("name", elementInstanceName);
            return (xmlElement);
        }
    }
}
