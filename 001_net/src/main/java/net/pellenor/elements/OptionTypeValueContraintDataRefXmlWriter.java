/*
 * Writes a data ref as an XML element that carries only its name, which is the shape the data ref
 * reader parses.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OptionTypeValueContraintDataRefXmlWriter {
  private final ElementBuilder elementBuilder;
  public OptionTypeValueContraintDataRefXmlWriter(final ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
      // An undefined ref is written as the builder's undefined field under the same tag rather
      // than as an element with a name.
      if(!DataRefValidation.isDataRefDefined(dataRef)) {
              return elementBuilder.createUndefinedField(dataRefXmlTag);
      }
      final String optionTypeValueContraintName = dataRef.getName();
      final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
      // The id is dropped, so a ref with id 7 is read back with id 0.
      xmlElement.setAttribute("name", optionTypeValueContraintName);
      return xmlElement;
  }
}
