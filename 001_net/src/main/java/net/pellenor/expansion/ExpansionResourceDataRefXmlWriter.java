/*
 * Builds the XML element for a field that references an ExpansionResource, using the same name and
 * version attributes that ExpansionResourceDataRefXmlReader reads back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes XML to represent a reference to an ExpansionResource
 */
public class ExpansionResourceDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public ExpansionResourceDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  /**
   * Creates an xml element to represent a field that references an ExpansionResource
   */
  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // An undefined ref becomes the builder's undefined-field form instead of an element with empty
    // attributes.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String expansionResourceName = "";
    String expansionResourceVersion = "";

    if (dataRef instanceof ExpansionResourceDataRef) {
      expansionResourceName = ((ExpansionResourceDataRef) dataRef).getName();
      expansionResourceVersion = ((ExpansionResourceDataRef) dataRef).getVersion();
    } else {
      // A plain DataRef has no version, so for one the version attribute is written as an empty
      // string.
      expansionResourceName = dataRef.getName();
    }

    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", expansionResourceName);
    xmlElement.setAttribute("version", expansionResourceVersion);
    return xmlElement;
  }
}
