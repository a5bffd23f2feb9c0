/*
 * Builds the XML element for a reference to a global option settings entry: an undefined reference
 * becomes the builder's undefined field, otherwise an element with the given tag carrying the
 * referenced name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class GlobalOptionSettingsDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public GlobalOptionSettingsDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String globalOptionSettingsName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", globalOptionSettingsName);
		return xmlElement;
	}
}
