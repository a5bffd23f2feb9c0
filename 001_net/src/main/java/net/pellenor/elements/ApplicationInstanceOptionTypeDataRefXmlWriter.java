/*
 * Writes an ApplicationInstanceOptionType DataRef as an XML element with a name attribute, the
 * form the matching reader parses.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionTypeDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public ApplicationInstanceOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// An undefined reference yields the builder's undefined field instead of a name attribute.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		// Only the name is written, so the id is lost and comes back as 0 when read.
		String applicationInstanceOptionTypeName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", applicationInstanceOptionTypeName);
		return xmlElement;
	}

}
