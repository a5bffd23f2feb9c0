/*
 * Writes a DataRef as an XML element with component and name attributes, which is the form
 * ExpandableElementDataRefXmlReader reads. An undefined DataRef becomes an undefined field from
 * ElementBuilder instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpandableElementDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ExpandableElementDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }
    
    public Element createDataRefField(String dataRefXmlTag,
                                             DataRef dataRef) {
        if (! DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String expandableElementComponent = "";
        String expandableElementName = "";
        // Only an ExpandableElementDataRef carries a component, so any other DataRef is written
        // with an empty component and its own name.
        if (dataRef instanceof ExpandableElementDataRef) {
            expandableElementComponent = ((ExpandableElementDataRef)dataRef).getComponent();
            expandableElementName = ((ExpandableElementDataRef)dataRef).getName();
        }
        else {
            expandableElementName = dataRef.getName();
        }
        
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Both attributes are set on every defined reference, even when empty, so the reader finds
        // the same two attribute names each time.
        xmlElement.setAttribute("component", expandableElementComponent);
        xmlElement.setAttribute("name", expandableElementName);
        
        return xmlElement;
    }
}
