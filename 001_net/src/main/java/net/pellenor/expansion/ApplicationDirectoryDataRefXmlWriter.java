/*
 * Writes a reference to an application directory as an XML element that carries only a name
 * attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationDirectoryDataRefXmlWriter {
	
	private final ElementBuilder elementBuilder;
	
	public ApplicationDirectoryDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}
	
	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// Is the dataRef defined?
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		} else {
			// Get ApplicationDirectory name
			String applicationDirectoryName = dataRef.getName();
			// Create element
			Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
			// Only the name is written. Reading it back with ApplicationDirectoryDataRefXmlReader
			// yields a ref with id 0, so the id is not kept.
			xmlElement.setAttribute("name", applicationDirectoryName);
			// Return element
			return xmlElement;
		}
	}
}
