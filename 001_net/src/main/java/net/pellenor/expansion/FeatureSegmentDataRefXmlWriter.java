package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureSegmentDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public FeatureSegmentDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  /**
   * @param dataRefXmlTag The xml node to use for this element
   * @param dataRef The dataRef being persisted
   *
   * @return dataRef persisted as an xml element
   */
  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // Undefined refs are written through createUndefinedField instead of an element with a name
    // attribute.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    // Only the name is persisted. The reader rebuilds the id as 0 and fills in the fixed module
    // and type parts itself.
    String featureSegmentName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", featureSegmentName);

    return xmlElement;
  }
}
