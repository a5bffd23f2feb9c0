/*
 * Writes a DataWaterfall reference as an XML element with component, dataElement and name
 * attributes, the layout DataWaterfallDataRefXmlReader reads back. Undefined references become the
 * builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataWaterfallDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public DataWaterfallDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String componentName = "";
        String dataElementName = "";
        String dataWaterfallName = "";

        // Starting from EMPTY_DATA_REF lets the chain below fall through when a level is missing:
        // a plain DataRef keeps only its own name, and a null data element leaves both the
        // component and data element names empty.
        DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
        if (dataRef instanceof DataWaterfallDataRef) {
            dataElementRef = ((DataWaterfallDataRef)dataRef).getDataElement();
            dataWaterfallName = ((DataWaterfallDataRef)dataRef).getName();
        } else {
            dataWaterfallName = dataRef.getName();
        }

        if (dataElementRef instanceof DataElementDataRef) {
            componentRef = ((DataElementDataRef)dataElementRef).getComponent();
            dataElementName = ((DataElementDataRef)dataElementRef).getName();
        } else if (dataElementRef != null) {
            dataElementName = dataElementRef.getName();
        }

        if (componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef)componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }

        // All three attributes are always set, empty when not found, so readers see no missing
        // attributes.
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        xmlElement.setAttribute("dataElement", dataElementName);
        xmlElement.setAttribute("name", dataWaterfallName);

        return xmlElement;
    }
}
