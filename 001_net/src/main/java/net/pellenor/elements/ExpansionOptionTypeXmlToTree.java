/*
 * Converts one expansion option type element into a tree, taking the name from its name attribute
 * and the description from a description child element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionOptionTypeXmlToTree {

   private final DataRef parentDataRef;

   public ExpansionOptionTypeXmlToTree(final DataRef parentDataRef) {
      this.parentDataRef = parentDataRef;
   }

   public ExpansionOptionTypeXmlToTree() {
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }

   public ExpansionOptionTypeTree importFull(final Element expansionOptionTypeXml) {
      final ExpansionOptionTypeTree expansionOptionTypeTree = new ExpansionOptionTypeTree();
      final String name = expansionOptionTypeXml.getAttribute("name");
      expansionOptionTypeTree.setName(name);

      // Children with any other tag are skipped; if several description children exist, each
      // overwrites the previous value, so the last one wins.
      for (final Element element : XmlElementReader.getChildElements(expansionOptionTypeXml)) {
         final String tagName = element.getTagName();
         if (tagName.equals("description")) {
            expansionOptionTypeTree.setDescription(XmlElementReader.getElementText(element));
         }
      }
      return expansionOptionTypeTree;
   }

}
