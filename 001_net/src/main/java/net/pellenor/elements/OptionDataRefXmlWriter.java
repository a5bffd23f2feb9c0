/*
 * Writes an option data reference as an XML element that carries only its name attribute. The id
 * and the package parts are not written, so the reader rebuilds them with fixed values.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OptionDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public OptionDataRefXmlWriter(final ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(final String dataRefXmlTag, final DataRef dataRef) {
    // An undefined reference is written as the builder's undefined field for that tag, not as an
    // element with a blank name.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    final String optionName = dataRef.getName();
    final Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", optionName);

    return xmlElement;
  }
}
