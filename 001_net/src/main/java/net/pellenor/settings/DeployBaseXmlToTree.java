/*
 * Reads one deploy base element into a DeployBaseTree. The name comes from the "name" attribute.
 * The child elements nsfBase, subspace and type are parsed as DataRefs, each by its own reader;
 * baseRoot, version and description are copied as text; and basePort is read as an integer.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DeployBaseXmlToTree
{
   private final DataRef parentDataRef;

   public DeployBaseXmlToTree(DataRef parentDataRef)
   {
      this.parentDataRef = parentDataRef;
   }

   public DeployBaseXmlToTree()
   {
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }

   public DeployBaseTree importFull(Element deployBaseXml)
   {
      DeployBaseTree deployBaseTree = new DeployBaseTree();
      // A missing attribute gives an empty name, since DOM getAttribute returns an empty string
      // rather than null.
      String name = deployBaseXml.getAttribute("name");
      deployBaseTree.setName(name);

      // Each reader is created once per call and reused for every child with its tag.
      NsfBaseDataRefXmlReader nsfBaseDataRefXmlReader = new NsfBaseDataRefXmlReader();
      SubspaceDataRefXmlReader subspaceDataRefXmlReader = new SubspaceDataRefXmlReader();
      DeployBaseTypeDataRefXmlReader deployBaseTypeDataRefXmlReader = new DeployBaseTypeDataRefXmlReader();

      // Tags outside the seven handled here are ignored, and a repeated tag replaces the earlier
      // value, so the last one wins. Tags that are absent leave the tree's own defaults untouched.
      for (Element element : XmlElementReader.getChildElements(deployBaseXml))
      {
         String tagName = element.getTagName();
         if (tagName.equals("nsfBase"))
         {
            deployBaseTree.setNsfBase(nsfBaseDataRefXmlReader.parseDataRef(element));
         }
         else if (tagName.equals("subspace"))
         {
            deployBaseTree.setSubspace(subspaceDataRefXmlReader.parseDataRef(element));
         }
         else if (tagName.equals("baseRoot"))
         {
            deployBaseTree.setBaseRoot(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("basePort"))
         {
            // basePort is the only child read as a number rather than as text or a reference.
            deployBaseTree.setBasePort(XmlElementReader.getElementInteger(element));
         }
         else if (tagName.equals("version"))
         {
            deployBaseTree.setVersion(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("description"))
         {
            deployBaseTree.setDescription(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("type"))
         {
            // The "type" child holds a reference to a deploy base type, parsed with
            // DeployBaseTypeDataRefXmlReader.
            deployBaseTree.setType(deployBaseTypeDataRefXmlReader.parseDataRef(element));
         }
      }
      return deployBaseTree;
   }
}
