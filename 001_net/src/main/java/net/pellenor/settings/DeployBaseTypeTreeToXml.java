/*
 * Builds a DOM element for a DeployBaseTypeTree with the supplied ElementBuilder: a data element
 * under the tag name carrying the tree's name, followed by a technology reference child and then a
 * subDirectory text child. exportFull and exportKernel both delegate to exportDetails, so they
 * give the same element.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DeployBaseTypeTreeToXml
{
   private final ElementBuilder elementBuilder;
   /**
    * Defaults to "deployBaseType"; setTagName changes it for every export made after the call.
    */
   private String tagName;

   public DeployBaseTypeTreeToXml(ElementBuilder elementBuilder)
   {
      this.elementBuilder = elementBuilder;
      this.tagName = "deployBaseType";
   }

   /**
    * Export all attributes and subelements
    */
   public Element exportFull(DeployBaseTypeTree deployBaseTypeTree)
   {
      return exportDetails(deployBaseTypeTree);
   }

   /**
    * Export the identity of the tree, used for references from other hierarchies.
    */
   public Element exportKernel(DeployBaseTypeTree deployBaseTypeTree)
   {
      return exportDetails(deployBaseTypeTree);
   }

   public Element exportDetails(DeployBaseTypeTree deployBaseTypeTree)
   {
      // The name goes into the data element itself, and DeployBaseTypeXmlToTree reads it back from
      // the "name" attribute.
      Element deployBaseTypeXml = this.elementBuilder.createDataElement(this.tagName,deployBaseTypeTree.getName());

      TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(this.elementBuilder);
      deployBaseTypeXml.appendChild(technologyDataRefXmlWriter.createDataRefField("technology",deployBaseTypeTree.getTechnology()));
      deployBaseTypeXml.appendChild(this.elementBuilder.createTextField("subDirectory",deployBaseTypeTree.getSubDirectory()));
      return deployBaseTypeXml;
   }

   public void setTagName(String tagName)
   {
      this.tagName = tagName;
   }
}
