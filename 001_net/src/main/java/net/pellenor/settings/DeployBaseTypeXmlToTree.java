/*
 * Turns one deploy base type element into a DeployBaseTypeTree: the name comes from the "name"
 * attribute, and technology and subDirectory come from child elements matched by tag name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DeployBaseTypeXmlToTree
{
   private final DataRef parentDataRef;

   public DeployBaseTypeXmlToTree(DataRef parentDataRef)
   {
      this.parentDataRef = parentDataRef;
   }

   public DeployBaseTypeXmlToTree()
   {
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }

   public DeployBaseTypeTree importFull(Element deployBaseTypeXml)
   {
      DeployBaseTypeTree deployBaseTypeTree = new DeployBaseTypeTree();
      // DOM getAttribute returns an empty string for a missing attribute, so a nameless element
      // gives an empty name rather than null.
      String name = deployBaseTypeXml.getAttribute("name");
      deployBaseTypeTree.setName(name);

      TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();

      // Children with other tags are ignored, and a repeated tag overwrites the earlier value, so
      // the last one wins. A missing child leaves the tree's initial value in place.
      for (Element element : XmlElementReader.getChildElements(deployBaseTypeXml))
      {
         String tagName = element.getTagName();
         if (tagName.equals("technology"))
         {
            deployBaseTypeTree.setTechnology(technologyDataRefXmlReader.parseDataRef(element));
         }
         else if (tagName.equals("subDirectory"))
         {
            deployBaseTypeTree.setSubDirectory(XmlElementReader.getElementText(element));
         }
      }
      return deployBaseTypeTree;
   }
}
