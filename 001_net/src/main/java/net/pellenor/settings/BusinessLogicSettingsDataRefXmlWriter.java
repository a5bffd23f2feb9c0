/*
 * Writes a business-logic settings reference as an XML element under the given tag, carrying only
 * the name attribute. A ref that DataRefValidation does not count as defined becomes the builder's
 * undefined field instead.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class BusinessLogicSettingsDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  /**
   * Constructor
   */
  public BusinessLogicSettingsDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);

    } else {
      String businessLogicSettingsName = dataRef.getName();
      Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
      // The id is not written, so reading the element back yields id 0 with the same name.
      xmlElement.setAttribute("name", businessLogicSettingsName);
      return xmlElement;
    }
  }
}
