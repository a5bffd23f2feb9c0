/*
 * Builds the XML element for one service option type tree: a data element under the tag name,
 * which defaults to serviceOptionType, carrying the tree's name, with a description text child.
 * Full and kernel exports produce the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceOptionTypeTreeToXml {
   private final ElementBuilder elementBuilder;
   private String tagName;

   public ServiceOptionTypeTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
   
      tagName = "serviceOptionType";
   }

   public Element exportFull(ServiceOptionTypeTree serviceOptionTypeTree) {
      return exportDetails(serviceOptionTypeTree);
   }

   public Element exportKernel(ServiceOptionTypeTree serviceOptionTypeTree) {
      return exportDetails(serviceOptionTypeTree);
   }

   public Element exportDetails(ServiceOptionTypeTree serviceOptionTypeTree) {
      // The name goes through createDataElement rather than a child field, so readers find it on
      // the element itself.
      Element serviceOptionTypeXml = elementBuilder.createDataElement(tagName, serviceOptionTypeTree.getName());

      serviceOptionTypeXml.appendChild(
         elementBuilder.createTextField("description", serviceOptionTypeTree.getDescription()));
      return serviceOptionTypeXml;
   }

   /**
    * The new tag applies only to exports made after this call.
    */
   public void setTagName(String tagName) {
      this.tagName = tagName;
   }
}
