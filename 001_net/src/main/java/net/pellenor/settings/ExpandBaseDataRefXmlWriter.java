/*
 * Writes an ExpandBase DataRef as XML, mirroring ExpandBaseDataRefXmlReader. An undefined
 * reference becomes the builder's undefined field. A defined one becomes an element with only a
 * name attribute, so the id isn't written.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpandBaseDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public ExpandBaseDataRefXmlWriter (ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField (String dataRefXmlTag, DataRef dataRef) {

		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String expandBaseName = dataRef.getName();

		// The tag is supplied by the caller, for example "nsfBase", so the same writer serves any
		// field name.
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", expandBaseName);

		return xmlElement;
	}

}
