/*
 * Parses one service option type XML element into a tree: the name attribute becomes the name, and
 * the text of a description child becomes the description.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceOptionTypeXmlToTree {
   private final DataRef parentDataRef;

   public ServiceOptionTypeXmlToTree(DataRef parentDataRef) {
      this.parentDataRef = parentDataRef;
   }

   public ServiceOptionTypeXmlToTree() {
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }
   
   public ServiceOptionTypeTree importFull(Element serviceOptionTypeXml) {
      ServiceOptionTypeTree serviceOptionTypeTree = new ServiceOptionTypeTree();
   
      // Under DOM rules a missing name attribute gives an empty string, not null.
      String name = serviceOptionTypeXml.getAttribute("name");
      serviceOptionTypeTree.setName(name);
   
      // Children with other tags are skipped. With several description children the last one wins,
      // and with none the description is never set.
      for (Element element : XmlElementReader.getChildElements(serviceOptionTypeXml)) {
         String tagName = element.getTagName();
   
         if (tagName.equals("description")) {
            serviceOptionTypeTree.setDescription(XmlElementReader.getElementText(element)); 
         }
      }
      return serviceOptionTypeTree;
   }   
}
