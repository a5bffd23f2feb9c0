/*
 * Writes a subspace DataRef as an element under a tag the caller chooses. Only the ref's name goes
 * into the name attribute, which is the one value the matching reader reads back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SubspaceDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public SubspaceDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// An undefined ref still produces an element with the requested tag, built by
		// createUndefinedField instead of carrying a name.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String subspaceName = dataRef.getName();

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", subspaceName);
		return xmlElement;
	}
}
