/*
 * Writes a DataOptionType reference as an XML element whose tag the caller chooses, in the form
 * DataOptionTypeDataRefXmlReader reads.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataOptionTypeDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public DataOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }
    String dataOptionTypeName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    // Only the name is written, as an attribute, and the id is dropped. The reader rebuilds the
    // ref from this attribute with id 0.
    xmlElement.setAttribute("name", dataOptionTypeName);
    return xmlElement;
  }
}
