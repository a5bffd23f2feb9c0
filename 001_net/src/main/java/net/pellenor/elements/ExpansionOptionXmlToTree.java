/*
 * Converts one expansion option element into a tree by scanning its child elements.
 * applicationExpansionSettings and expansionOptionType children are turned into data references by
 * their own readers, and a value child supplies the value text.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ApplicationExpansionSettingsDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionOptionXmlToTree {

   private final DataRef parentDataRef;

   public ExpansionOptionXmlToTree(final DataRef parentDataRef) {
      this.parentDataRef = parentDataRef;
   }

   public ExpansionOptionXmlToTree() {
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }

   public ExpansionOptionTree importFull(final Element expansionOptionXml) {
      final ExpansionOptionTree expansionOptionTree = new ExpansionOptionTree();
      // Both reference readers are created once per call and reused for every matching child.
      final ApplicationExpansionSettingsDataRefXmlReader applicationExpansionSettingsDataRefXmlReader = new ApplicationExpansionSettingsDataRefXmlReader();
      final ExpansionOptionTypeDataRefXmlReader expansionOptionTypeDataRefXmlReader = new ExpansionOptionTypeDataRefXmlReader();

      // Tags other than the three handled ones are ignored, and a missing child leaves that
      // property unset by this method. A repeated child overwrites the earlier one, so the last
      // occurrence counts.
      for (final Element element : XmlElementReader.getChildElements(expansionOptionXml)) {
         final String tagName = element.getTagName();
         if (tagName.equals("applicationExpansionSettings")) {
            expansionOptionTree.setApplicationExpansionSettings(applicationExpansionSettingsDataRefXmlReader.parseDataRef(element));
         } else if (tagName.equals("expansionOptionType")) {
            expansionOptionTree.setExpansionOptionType(expansionOptionTypeDataRefXmlReader.parseDataRef(element));
         } else if (tagName.equals("value")) {
            expansionOptionTree.setValue(XmlElementReader.getElementText(element));
         }
      }
      return expansionOptionTree;
   }

}
