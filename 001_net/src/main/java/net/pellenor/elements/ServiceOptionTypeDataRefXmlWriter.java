/*
 * Writes a service option type reference as an XML element carrying only a name attribute, the
 * form the matching reader parses back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceOptionTypeDataRefXmlWriter {
   private final ElementBuilder elementBuilder;

   public ServiceOptionTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
   }

   public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
      // An undefined DataRef becomes the builder's undefined field under the same tag instead of
      // an element with a name.
      if (!DataRefValidation.isDataRefDefined(dataRef)) { return elementBuilder.createUndefinedField(dataRefXmlTag); }
   
      String serviceOptionTypeName = dataRef.getName();
      Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
      xmlElement.setAttribute("name", serviceOptionTypeName);
   
      return xmlElement;
   }      
}
