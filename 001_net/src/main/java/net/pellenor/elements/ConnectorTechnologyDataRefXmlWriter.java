/*
 * Writes a connector technology reference as an element under the caller's tag. A DataRef that
 * DataRefValidation reports as undefined becomes an undefined field. Any other carries only its
 * name, in a name attribute, which ConnectorTechnologyDataRefXmlReader reads back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorTechnologyDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public ConnectorTechnologyDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String connectorTechnologyName = dataRef.getName();

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", connectorTechnologyName);

		return xmlElement;
	}
}
