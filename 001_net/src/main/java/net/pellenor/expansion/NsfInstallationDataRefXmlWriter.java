/*
 * Writes an NsfInstallation DataRef as an element with the caller's tag and a single name
 * attribute, which is the form NsfInstallationDataRefXmlReader reads.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class NsfInstallationDataRefXmlWriter {
  private final ElementBuilder elementBuilder;

  public NsfInstallationDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // An undefined reference becomes the builder's undefined field under the same tag, with no
    // name attribute.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return this.elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String nsfInstallationName = dataRef.getName();

    Element xmlElement = this.elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", nsfInstallationName);
    return xmlElement;
  }
}
