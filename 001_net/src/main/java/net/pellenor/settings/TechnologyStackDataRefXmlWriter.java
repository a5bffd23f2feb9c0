/*
 * Writes a technology stack reference as an XML element that carries only a name attribute, the
 * attribute TechnologyStackDataRefXmlReader reads back.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TechnologyStackDataRefXmlWriter {
  private final ElementBuilder elementBuilder;
  
  public TechnologyStackDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }
  
  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {  
    // A reference that fails DataRefValidation is written as an undefined field with the same tag
    // instead of an element with a name attribute.
    if(!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }
    
    String technologyStackName = dataRef.getName();

    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    
    // the name identifies the referenced element
    xmlElement.setAttribute("name", technologyStackName);
    
    return xmlElement;
  }
}
