/*
 * Writes a finder reference as an XML element with component, dataElement and name attributes,
 * mirroring FinderDataRefXmlReader. It walks from the finder reference to its data element, then
 * to that element's component. At each level it falls back to the plain name when the reference is
 * not of the expected type.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FinderDataRefXmlWriter {
	private final ElementBuilder elementBuilder;
	/**
	 * When true, only the name attribute is kept. The reader would then see empty component and
	 * dataElement values.
	 */
	public boolean isRelative = false;

	public FinderDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			// Undefined references get a marker field instead of attributes.
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		String componentName = "";
		String dataElementName = "";
		String finderName = "";
		DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
		DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
		if (dataRef instanceof FinderDataRef) {
			dataElementRef = ((FinderDataRef)dataRef).getDataElement();
			finderName = ((FinderDataRef) dataRef).getName();
		}
		else {
			finderName = dataRef.getName();
		}
		if (dataElementRef instanceof DataElementDataRef) {
			componentRef = ((DataElementDataRef)dataElementRef).getComponent();
			dataElementName = ((DataElementDataRef)dataElementRef).getName();
		}
		else if (dataElementRef != null) {
			dataElementName = dataElementRef.getName();
		}
		if (componentRef instanceof ComponentDataRef) {
			componentName = ((ComponentDataRef)componentRef).getName();
		}
		else if (componentRef != null) {
			componentName = componentRef.getName();
		}
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("component", componentName);
		xmlElement.setAttribute("dataElement", dataElementName);
		xmlElement.setAttribute("name", finderName);
		if (isRelative) {
			// Attributes are set first and then removed, so relative output carries the name
			// alone.
			xmlElement.removeAttribute("dataElement");
			xmlElement.removeAttribute("component");
		}
		return xmlElement;
	}

	public void setRelative(boolean relative) {
		isRelative = relative;
	}
}
