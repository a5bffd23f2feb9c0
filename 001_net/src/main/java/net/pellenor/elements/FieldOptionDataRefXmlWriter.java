/*
 * Writes a FieldOption DataRef as an XML element that holds only its name attribute, the form
 * FieldOptionDataRefXmlReader parses.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOptionDataRefXmlWriter {
  private final ElementBuilder elementBuilder;

  public FieldOptionDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // A reference that fails DataRefValidation is written through createUndefinedField, so no name
    // attribute is emitted.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    // create element
    final String fieldOptionName = dataRef.getName();
    final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", fieldOptionName);
    return xmlElement;
  }
}
