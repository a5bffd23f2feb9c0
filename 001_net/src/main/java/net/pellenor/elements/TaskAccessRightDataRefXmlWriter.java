/*
 * Writes a task access right reference as an XML element that carries only its name, mirroring the
 * reader that rebuilds it with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskAccessRightDataRefXmlWriter {
	private final ElementBuilder elementBuilder;
	
	public TaskAccessRightDataRefXmlWriter(ElementBuilder elementBuilder)  {
		this.elementBuilder = elementBuilder;
	}
	
	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// An undefined reference yields a placeholder field, which callers such as the tree
		// exporter strip with removeUndefinedFields.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String taskAccessRightName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", taskAccessRightName);
		return xmlElement;
	}

}
