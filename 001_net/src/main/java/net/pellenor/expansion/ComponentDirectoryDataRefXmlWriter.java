/*
 * Writes a component directory reference as an element with the caller's tag and a name attribute,
 * the inverse of the reference XML reader. A reference that is not defined is written as the
 * builder's undefined field instead.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentDirectoryDataRefXmlWriter {
   
   private final ElementBuilder elementBuilder;
   
   public ComponentDirectoryDataRefXmlWriter(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
   }
   
   public Element createDataRefField(String tagName, DataRef componentDirectoryRef) {
      if (DataRefValidation.isDataRefDefined(componentDirectoryRef) == false) return elementBuilder.createUndefinedField(tagName);
      String componentDirName = componentDirectoryRef.getName();
      Element element = elementBuilder.createElement(tagName);
      // Only the name is written. The reader restores the id as 0 and fills in the namespace
      // strings.
      element.setAttribute("name", componentDirName);
      return element;
   }
   
}
