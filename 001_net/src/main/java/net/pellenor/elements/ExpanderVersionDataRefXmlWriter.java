/*
 * Writes an expander-version DataRef as an XML element whose name attribute holds the reference
 * name, the counterpart of ExpanderVersionDataRefXmlReader.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderVersionDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public ExpanderVersionDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// References DataRefValidation rejects go through createUndefinedField and skip the name
		// attribute set below.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		String expanderVersionName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", expanderVersionName);
		return xmlElement;
	}

}
