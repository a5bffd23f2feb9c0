/*
 * Writes a ValueFieldType data ref as an XML element with "component" and "name" attributes, the
 * same shape ValueFieldTypeDataRefXmlReader reads. An undefined ref becomes the builder's
 * undefined field.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ValueFieldTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ValueFieldTypeDataRefXmlWriter(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }


    public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String componentName = "";
        String valueFieldTypeName = "";

        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        // A ref of another class has no component, so only its name is written and the component
        // attribute stays empty.
        if (dataRef instanceof ValueFieldTypeDataRef) {
            componentRef = ((ValueFieldTypeDataRef) dataRef).getComponent();
            valueFieldTypeName = ((ValueFieldTypeDataRef) dataRef).getName();
        }
        else {
            valueFieldTypeName = dataRef.getName();
        }

        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef)componentRef).getName();
        }
        else if (componentRef != null) {
            componentName = componentRef.getName();
        }


        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("name", valueFieldTypeName);

        return xmlElement;
    }
}
