/*
 * Writes a DataElement reference as an XML element with component and name attributes, the inverse
 * of DataElementDataRefXmlReader. An undefined reference becomes the builder's undefined field
 * instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataElementDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public DataElementDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String componentName = "";
        String dataElementName = "";

        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

        // Only a DataElementDataRef carries a component; any other DataRef keeps componentRef
        // empty and contributes just its name.
        if (dataRef instanceof DataElementDataRef) {
            componentRef = ((DataElementDataRef) dataRef).getComponent();
            dataElementName = ((DataElementDataRef) dataRef).getName();
        }
        else {
            dataElementName = dataRef.getName();
        }
        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef) componentRef).getName();
        }
        else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

        // Both attributes are always set, even when empty, so the reader finds them on every
        // element written here.
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("name", dataElementName);

        return xmlElement;
    }
}
