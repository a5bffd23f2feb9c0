/*
 * Builds the DOM element for one expansion option type: the shared ElementBuilder creates a data
 * element from the current tag name (default expansionOptionType) and the tree's name, and a
 * description text field is appended as its child.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionOptionTypeTreeToXml {

   private final ElementBuilder elementBuilder;

   /**
    * Mutable so callers can emit the same layout under another element name; it has to be set
    * before an export call to affect that export.
    */
   private String tagName;

   public ExpansionOptionTypeTreeToXml(final ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      this.tagName = "expansionOptionType";
   }

   public Element exportFull(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      return exportDetails(expansionOptionTypeTree);
   }

   public Element exportKernel(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      return exportDetails(expansionOptionTypeTree);
   }

   public Element exportDetails(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      final Element expansionOptionTypeXml = elementBuilder.createDataElement(tagName, expansionOptionTypeTree.getName());


      // description
      expansionOptionTypeXml.appendChild(elementBuilder.createTextField("description", expansionOptionTypeTree.getDescription()));
      return expansionOptionTypeXml;
   }

   public void setTagName(final String tagName) {
      this.tagName = tagName;
   }
}
