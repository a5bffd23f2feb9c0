/*
 * Writes an expansion settings DataRef as an XML element whose only attribute is the name, which
 * is the form the DataRef XML reader parses back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionSettingsDataRefXmlWriter {
	private final ElementBuilder elementBuilder;
	
	public ExpansionSettingsDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}
	
	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// An undefined DataRef becomes the builder's undefined field for the tag, not an element
		// with an empty name attribute.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return this.elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String expansionSettingsName = dataRef.getName();
		
		Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", expansionSettingsName);
		return xmlElement;
	}
}
