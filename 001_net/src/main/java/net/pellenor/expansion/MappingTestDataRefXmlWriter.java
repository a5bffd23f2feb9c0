/*
 * Writes a MappingTest reference as an XML element and is the counterpart of
 * MappingTestDataRefXmlReader.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class MappingTestDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public MappingTestDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
      // Only the name is written and the id is dropped, so a reference with id 5 and name alpha
      // reads back with id 0 and name alpha.
      if (!DataRefValidation.isDataRefDefined(dataRef)) return elementBuilder.createUndefinedField(dataRefXmlTag);
      String mappingTestName = dataRef.getName();
      Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
      xmlElement.setAttribute("name", mappingTestName);
      return xmlElement;
	}

}
