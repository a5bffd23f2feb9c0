/*
 * Builds a CustomAnchorTree from an element's "name" attribute only. The id stays 0 and the
 * expander stays a new empty DataRef. The parent ref is stored when given, and the no-argument
 * constructor uses EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CustomAnchorXmlToTree {
  private final DataRef parentDataRef;

  public CustomAnchorXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public CustomAnchorXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public CustomAnchorTree importFull(Element customAnchorXml) {
    CustomAnchorTree customAnchorTree = new CustomAnchorTree();

    // Under DOM, a missing "name" attribute gives "", which matches the tree's default.
    String name = customAnchorXml.getAttribute("name");
    customAnchorTree.setName(name);

    List<Element> childElements = XmlElementReader.getChildElements(customAnchorXml);
    for (Element element : childElements) {
      String nodeName = element.getTagName();
    }

    return customAnchorTree;
  }
}
