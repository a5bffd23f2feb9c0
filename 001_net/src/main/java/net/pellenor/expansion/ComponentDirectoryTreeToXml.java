/*
 * Writes a tree as an XML element, named componentDirectory by default, with the three directory
 * strings as text children. The builder then strips any fields it considers empty. The full,
 * kernel and detail exports all produce the same element, and none of them writes the id, name or
 * settings reference.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentDirectoryTreeToXml {
   
   private final ElementBuilder elementBuilder;
   /**
    * Set to componentDirectory in the constructor. setTagName changes it for every later export
    * from this instance.
    */
   private String tagName;
   
   public ComponentDirectoryTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      
      tagName = "componentDirectory";
   }
   
   public Element exportFull(ComponentDirectoryTree componentDirectoryTree) {
      return exportDetails(componentDirectoryTree);
   }
   
   public Element exportKernel(ComponentDirectoryTree componentDirectoryTree) {
      return exportDetails(componentDirectoryTree);
   }
   
   public Element exportDetails(ComponentDirectoryTree componentDirectoryTree) {
      Element componentDirectoryXml = elementBuilder.createElement(tagName);
      
      componentDirectoryXml.appendChild(elementBuilder.createTextField("directory", componentDirectoryTree.getDirectory()));
      componentDirectoryXml.appendChild(elementBuilder.createTextField("modelDirectory", componentDirectoryTree.getModelDirectory()));
      componentDirectoryXml.appendChild(elementBuilder.createTextField("harvestDirectory", componentDirectoryTree.getHarvestDirectory()));
      
      // Runs only after all three children are appended, so any of them the builder considers
      // empty is removed from the finished element.
      elementBuilder.removeEmptyFields(componentDirectoryXml);
      
      return componentDirectoryXml;
   }
   
   public void setTagName(String tagName) {
      this.tagName = tagName;
   }
}
