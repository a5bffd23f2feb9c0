/*
 * Builds a ProgramExpansionTree from an expansion element by scanning its child elements. A type
 * child is parsed as a program-type DataRef, while target and variant take the element's text.
 * Other tags are skipped, and a repeated tag overwrites the earlier value, so the last one wins.
 * Fields with no matching child keep the values a new ProgramExpansionTree starts with.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ProgramTypeDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ProgramExpansionXmlToTree {
  private final DataRef parentDataRef;

  public ProgramExpansionXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  /**
   * Without a parent, the empty reference NullDataRef.EMPTY_DATA_REF is stored.
   */
  public ProgramExpansionXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public ProgramExpansionTree importFull(Element programExpansionXml) {
    ProgramExpansionTree programExpansionTree = new ProgramExpansionTree();

    ProgramTypeDataRefXmlReader programTypeDataRefXmlReader = new ProgramTypeDataRefXmlReader();

    for (Element element : XmlElementReader.getChildElements(programExpansionXml)) {
      String tagName = element.getTagName();

      if (tagName.equals("type")) {
        programExpansionTree.setType(programTypeDataRefXmlReader.parseDataRef(element));
      }
      else if (tagName.equals("target")) {
        programExpansionTree.setTarget(XmlElementReader.getElementText(element));
      }
      else if (tagName.equals("variant")) {
        programExpansionTree.setVariant(XmlElementReader.getElementText(element));
      }
    }

    return programExpansionTree;
  }
}
