/*
 * Writes an ExpanderFeature DataRef as an element carrying only a name attribute, the form
 * ExpanderFeatureDataRefXmlReader reads back. The id and other DataRef parts are not written.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/** Convert an ExpanderFeature DataRef into an XML element. */
public class ExpanderFeatureDataRefXmlWriter {
  private final ElementBuilder elementBuilder;

  public ExpanderFeatureDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // An undefined reference gets the builder's undefined-field element with the same tag instead
    // of a name attribute.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String expanderFeatureName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", expanderFeatureName);
    return xmlElement;
  }
}
