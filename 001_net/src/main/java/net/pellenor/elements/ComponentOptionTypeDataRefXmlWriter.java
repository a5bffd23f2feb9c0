/*
 * Writes an option type reference in the form that the option type reference reader parses. An
 * undefined reference becomes the builder's undefined field; a defined one becomes an element
 * whose "name" attribute holds the referenced name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentOptionTypeDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public ComponentOptionTypeDataRefXmlWriter(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		final String componentOptionTypeName = dataRef.getName();

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", componentOptionTypeName);
		return xmlElement;
	}
}
