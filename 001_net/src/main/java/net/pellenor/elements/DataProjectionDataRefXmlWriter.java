package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataProjectionDataRefXmlWriter {
private final ElementBuilder elementBuilder;

public DataProjectionDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        }

//---------------------------------------------------
// Create the XML components necessary to write a DataProjection dataRef.
//---------------------------------------------------
public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // An undefined reference is written as an undefined marker element with no attributes.
    if(!DataRefValidation.isDataRefDefined(dataRef)) {
        return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    // Check if the supplied dataRef is of the specific subclass.
    String componentName = "";
    String dataElementName = "";
    String dataProjectionName = "";

    // These start as the empty reference so that plain DataRefs still produce all three
    // attributes, taking names from the empty reference.
    DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
    DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

    // Only this subclass carries a data element. A generic DataRef contributes just its own name.
    if(dataRef instanceof DataProjectionDataRef) {
        dataElementRef = ((DataProjectionDataRef) dataRef).getDataElement();
        dataProjectionName = ((DataProjectionDataRef) dataRef).getName();
    } else {
        dataProjectionName = dataRef.getName();
    }

    // Check if the dataElement dataRef is of the specific subclass.
    if(dataElementRef instanceof DataElementDataRef) {
        componentRef = ((DataElementDataRef) dataElementRef).getComponent();
        dataElementName = ((DataElementDataRef) dataElementRef).getName();
    } else if (dataElementRef != null) {
        dataElementName = dataElementRef.getName();
    }

    // Check if the component dataRef is of the specific subclass.
    if(componentRef instanceof ComponentDataRef) {
        componentName = ((ComponentDataRef) componentRef).getName();
    } else if (componentRef != null) {
        componentName = componentRef.getName();
    }

    // Construct the XML elements for each field from the dataRef and return a new xmlElement.
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    // These attribute names are the ones DataProjectionDataRefXmlReader reads, so its output can
    // be read back by that reader.
    xmlElement.setAttribute("component", componentName);
    xmlElement.setAttribute("dataElement", dataElementName);
    xmlElement.setAttribute("name", dataProjectionName);

    return xmlElement;
}

}
