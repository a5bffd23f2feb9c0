/*
 * Writes an ExpansionTargetElement DataRef as an XML element whose only attribute is name, the
 * form that the matching reader parses.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetElementDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public ExpansionTargetElementDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }


  public Element createDataRefField(String dataRefXmlTag, DataRef value) {
    // References that DataRefValidation reports as undefined become the builder's undefined field
    // under the same tag, with no name attribute.
    if (!DataRefValidation.isDataRefDefined(value)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    // The id and the other DataRef fields are dropped, so only the name survives a write-then-read
    // round trip.
    String expansionTargetElementName = value.getName();

    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", expansionTargetElementName);
    return xmlElement;
  }

}
