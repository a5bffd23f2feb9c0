/*
 * Writes a PrimeBase reference as an XML element with the given tag and a name attribute, in the
 * shape PrimeBaseDataRefXmlReader parses.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class PrimeBaseDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public PrimeBaseDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// A reference that DataRefValidation does not count as defined becomes the builder's
		// undefined field, using the same tag.
		if (DataRefValidation.isDataRefDefined(dataRef) == false) {
			return this.elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		// Only the name is written. The id is not stored, so reading the element back gives id 0.
		String primeBaseName = dataRef.getName();
		Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", primeBaseName);
		return xmlElement;
	}
}
