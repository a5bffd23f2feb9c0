/*
 * Parses one configuration type XML element into a ConfigurationTypeTree. The name comes from the
 * "name" attribute, and the other three fields come from same-named child elements. The tree's id
 * stays at its default zero.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConfigurationTypeXmlToTree {
  private final DataRef parentDataRef;

  public ConfigurationTypeXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public ConfigurationTypeXmlToTree() {
    // Without a parent, the empty data reference is used.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public ConfigurationTypeTree importFull(Element configurationTypeXml) {
    ConfigurationTypeTree configurationTypeTree = new ConfigurationTypeTree();
    // attributes
    String name = configurationTypeXml.getAttribute("name");
    configurationTypeTree.setName(name);
    // values
    // Unknown child tags are ignored. A repeated tag overwrites the earlier value, and a missing
    // one keeps the empty default.
    for (Element element : XmlElementReader.getChildElements(configurationTypeXml)) {
      String tagName = element.getTagName();
      if (tagName.equals("component")) { configurationTypeTree.setComponent(XmlElementReader.getElementText(element));}
      else if (tagName.equals("elementTypeCanonicalName")) { configurationTypeTree.setElementTypeCanonicalName(XmlElementReader.getElementText(element));}
      else if (tagName.equals("configDirectory")) { configurationTypeTree.setConfigDirectory(XmlElementReader.getElementText(element));}
    }
    return configurationTypeTree;
  }
}
