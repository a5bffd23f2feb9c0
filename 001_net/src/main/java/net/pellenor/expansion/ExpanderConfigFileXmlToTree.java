package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Transform an ExpanderConfigFile XML representation into a model (domain object).
 * Entry point for XML reader.
 */
public class ExpanderConfigFileXmlToTree {
  private final DataRef parentDataRef;

  /**
   * The parent reference is stored but not read by importFull.
   */
  public ExpanderConfigFileXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  /**
   * For top-level files, the parent is the empty DataRef.
   */
  public ExpanderConfigFileXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  /**
   * Process ExpanderConfigFile model from scratch, with full information.
   * @param expanderConfigFileXml element holding the ExpanderConfigFile fields as child elements
   */
  public ExpanderConfigFileTree importFull(Element expanderConfigFileXml) {
    ExpanderConfigFileTree expanderConfigFileTree = new ExpanderConfigFileTree();

    ApplicationExpansionSettingsDataRefXmlReader applicationExpansionSettingsDataRefXmlReader = new ApplicationExpansionSettingsDataRefXmlReader();

    for (Element fieldChildElement : XmlElementReader.getChildElements(expanderConfigFileXml)) {
      String tagValue = fieldChildElement.getTagName();

      if (tagValue.equals("location")) {
        expanderConfigFileTree.setLocation(XmlElementReader.getElementText(fieldChildElement));
      } else if (tagValue.equals("applicationExpansionSettings")) {
        expanderConfigFileTree.setApplicationExpansionSettings(applicationExpansionSettingsDataRefXmlReader.parseDataRef(fieldChildElement));
      }
    }
    return expanderConfigFileTree;
  }
}
