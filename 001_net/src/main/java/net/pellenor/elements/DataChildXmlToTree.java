/*
 * Turns one XML element into a DataChildTree by reading its childComponent, childElement and
 * childField sub-elements.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataChildXmlToTree {

  private final DataRef parentDataRef;

  public DataChildXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public DataChildXmlToTree() {
    // Without a parent, parentDataRef holds NullDataRef.EMPTY_DATA_REF rather than null.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public DataChildTree importFull(Element dataChildXml) {

    // Fields absent from the XML keep the tree's constructor defaults, such as id 0 and an empty
    // name.
    DataChildTree dataChildTree = new DataChildTree();
    List<Element> childElements = XmlElementReader.getChildElements(dataChildXml);

    for (Element element : childElements) {

      String tagName = element.getTagName();
      // If a tag repeats, the last occurrence wins, because each match overwrites the value set
      // before.
      if (tagName.equals("childComponent")) {
        dataChildTree.setChildComponent(XmlElementReader.getElementText(element));
      } else if (tagName.equals("childElement")) {
        dataChildTree.setChildElement(XmlElementReader.getElementText(element));
      } else if (tagName.equals("childField")) {
        dataChildTree.setChildField(XmlElementReader.getElementText(element));
      }
    }

    return dataChildTree;
  }

}
