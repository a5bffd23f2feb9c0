/*
 * Builds one AdditionalExpansionStepTree from one DOM element. The name comes from the "name"
 * attribute, and the other fields come from child elements matched by tag. The DataRef given to
 * the constructor is set as the expansion resource on every tree this instance builds; the
 * no-argument constructor uses NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class AdditionalExpansionStepXmlToTree {
  private final DataRef parentDataRef;

  public AdditionalExpansionStepXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  //---------------------------------------------------------------------------------
  public AdditionalExpansionStepXmlToTree() {
    this(NullDataRef.EMPTY_DATA_REF);
  }

  //---------------------------------------------------------------------------------
  public AdditionalExpansionStepTree importFull(Element additionalExpansionStepXml) {
    AdditionalExpansionStepTree additionalExpansionStepTree = new AdditionalExpansionStepTree();
    // Under the DOM rules a missing attribute gives "", so the name becomes an empty string rather
    // than null.
    String name = additionalExpansionStepXml.getAttribute("name");
    additionalExpansionStepTree.setName(name);
    additionalExpansionStepTree.setExpansionResource(parentDataRef);

    // Unknown tags are ignored, and missing tags leave the tree's defaults. If a tag repeats, the
    // last one wins because each setter overwrites the value.
    for (Element element : XmlElementReader.getChildElements(additionalExpansionStepXml)) {
      String tagName = element.getTagName();

      if (tagName.equals("packageName")) {
        additionalExpansionStepTree.setPackageName(XmlElementReader.getElementText(element));
      } else if (tagName.equals("elementTypeName")) {
        additionalExpansionStepTree.setElementTypeName(XmlElementReader.getElementText(element));
      } else if (tagName.equals("type")) {
        additionalExpansionStepTree.setType(XmlElementReader.getElementText(element));
      } else if (tagName.equals("phase")) {
        additionalExpansionStepTree.setPhase(XmlElementReader.getElementText(element));
      } else if (tagName.equals("isApplicable")) {
        additionalExpansionStepTree.setIsApplicable(XmlElementReader.getElementText(element));
      } else if (tagName.equals("active")) {
        // "active" is read as a boolean, matching createBooleanField in
        // AdditionalExpansionStepTreeToXml; all other fields are read as text.
        additionalExpansionStepTree.setActive(XmlElementReader.getElementBoolean(element));
      } else if (tagName.equals("description")) {
        additionalExpansionStepTree.setDescription(XmlElementReader.getElementText(element));
      }
    }

    return additionalExpansionStepTree;
  }
}
