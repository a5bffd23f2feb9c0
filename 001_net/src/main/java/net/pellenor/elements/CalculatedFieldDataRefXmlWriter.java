/*
 * Writes a calculated field reference as an XML element with component, dataElement,
 * dataProjection and name attributes, the same form the matching reader parses. It walks down the
 * chain from field to projection to element to component, reading the next link only where the
 * reference has the expected type.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CalculatedFieldDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public CalculatedFieldDataRefXmlWriter( ElementBuilder elementBuilder ) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField( String dataRefXmlTag, final DataRef dataRef ) {
		// An undefined reference is written as the builder's undefined field instead of a keyed
		// element.
		if (!DataRefValidation.isDataRefDefined(dataRef)) return elementBuilder.createUndefinedField(dataRefXmlTag);

		String componentName = "";
		String dataElementName = "";
		String dataProjectionName = "";
		String calculatedFieldName = "";

		// Each level starts as the empty reference, so a level that is never reached takes its
		// name from that reference.
		DataRef dataProjectionRef = NullDataRef.EMPTY_DATA_REF;
		DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
		DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

		if (dataRef instanceof CalculatedFieldDataRef) {
			dataProjectionRef = ((CalculatedFieldDataRef) dataRef).getDataProjection();
			calculatedFieldName = ((CalculatedFieldDataRef) dataRef).getName();
		} else {
			// A plain reference carries only a name, so the outer levels keep the empty reference.
			calculatedFieldName = dataRef.getName();
		}

		if (dataProjectionRef instanceof DataProjectionDataRef) {
			dataElementRef = ((DataProjectionDataRef) dataProjectionRef).getDataElement();
			dataProjectionName = ((DataProjectionDataRef) dataProjectionRef).getName();
		} else if (dataProjectionRef != null) {
			dataProjectionName = dataProjectionRef.getName();
		}

		if (dataElementRef instanceof DataElementDataRef) {
			componentRef = ((DataElementDataRef) dataElementRef).getComponent();
			dataElementName = ((DataElementDataRef) dataElementRef).getName();
		} else if (dataElementRef != null) {
			dataElementName = dataElementRef.getName();
		}

		// The component is the last level, so only its name is read.
		if (componentRef instanceof ComponentDataRef) {
			componentName = ((ComponentDataRef) componentRef).getName();
		} else if (componentRef != null) {
			componentName = componentRef.getName();
		}

		Element xmlElement;

		// All four attributes are written for every defined reference, so the reader always finds
		// each one.
		xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("component", componentName);
		xmlElement.setAttribute("dataElement", dataElementName);
		xmlElement.setAttribute("dataProjection", dataProjectionName);
		xmlElement.setAttribute("name", calculatedFieldName);
		return xmlElement;
	}

}
