/*
 * Writes an access right reference as an XML element under the caller's tag, carrying only the
 * name attribute; an undefined DataRef becomes the builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class AccessRightDataRefXmlWriter {
	private final ElementBuilder elementBuilder;


	public AccessRightDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		// Only the name is written, so reading it back yields id 0.
		String accessRightName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", accessRightName);
		return xmlElement;
	}
}
