/*
 * Reads a connector technology XML element into a new tree whose only value set is taken from the
 * name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorTechnologyXmlToTree
 {

  private final DataRef parentDataRef;


  public ConnectorTechnologyXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public ConnectorTechnologyXmlToTree() {
    // Without a given parent, the reference is NullDataRef.EMPTY_DATA_REF rather than null.
    parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }



  /**
  <connectorTechnology name=$name />
   */
  public ConnectorTechnologyTree importFull(Element connectorTechnologyXml) {
    ConnectorTechnologyTree connectorTechnologyTree = new ConnectorTechnologyTree();

    // DOM getAttribute returns an empty string, not null, when the attribute is absent, so the
    // tree's name is never null here.
    String name = connectorTechnologyXml.getAttribute("name");
    connectorTechnologyTree.setName(name);

    for (Element element : XmlElementReader.getChildElements(connectorTechnologyXml)) {
      String tagName = element.getTagName();
    }

    return connectorTechnologyTree;
  }

}
