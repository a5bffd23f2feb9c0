/*
 * Writes a data reference as one XML element that names a service element and its owning
 * component, or as an undefined field when the reference is not defined. The element builder
 * creates both kinds of element, and this class only fills in the "component" and "name"
 * attributes.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceElementDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ServiceElementDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference short-circuits, so no "component" or "name" attributes are
        // written for it.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String componentName = "";
        String serviceElementName = "";

        // A reference that is not a ServiceElementDataRef keeps this default, so its component
        // name is read from NullDataRef.EMPTY_DATA_REF.
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        if (dataRef instanceof ServiceElementDataRef) {
            componentRef = ((ServiceElementDataRef) dataRef).getComponent();
            serviceElementName = ((ServiceElementDataRef) dataRef).getName();
        } else {
            serviceElementName = dataRef.getName();
        }

        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef) componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("name", serviceElementName);
        return xmlElement;
    }

}
