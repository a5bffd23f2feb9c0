/*
 * Writes a reference to a component option as an XML element. An undefined reference becomes the
 * builder's undefined field; a defined one becomes an element named by the given tag that holds
 * the referenced name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentOptionDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public ComponentOptionDataRefXmlWriter(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		final String componentOptionName = dataRef.getName();

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		// Only the name goes into the "name" attribute; the id and the other parts of the DataRef
		// are not written.
		xmlElement.setAttribute("name", componentOptionName);
		return xmlElement;
	}
}
