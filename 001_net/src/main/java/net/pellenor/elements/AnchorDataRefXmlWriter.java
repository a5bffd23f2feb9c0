/*
 * Writes an anchor reference as an XML element under a tag chosen by the caller, holding only the
 * name in a "name" attribute. An undefined reference becomes an undefined field, which
 * AnchorDataRefXmlReader reads back as EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class AnchorDataRefXmlWriter {
  private final ElementBuilder elementBuilder;

  //---------------------------------------------------------------------------------
  public AnchorDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  //---------------------------------------------------------------------------------
  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String anchorName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    // Only the name is written, so a round trip through AnchorDataRefXmlReader resets the id to 0.
    xmlElement.setAttribute("name", anchorName);

    return xmlElement;
  }
}
