/*
 * Builds a FieldOperatorPairTree from a pair element in the form FieldOperatorPairTreeToXml
 * writes. Each tree's finder is set to the parent reference given at construction, or to the empty
 * reference by default.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldOperatorPairXmlToTree {
  private final DataRef parentDataRef;

  public FieldOperatorPairXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public FieldOperatorPairXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public FieldOperatorPairTree importFull(Element fieldOperatorPairXml) {
    final FieldOperatorPairTree fieldOperatorPairTree = new FieldOperatorPairTree();

    // DOM getAttribute returns an empty string when the name attribute is missing, so the tree
    // never gets a null name from here.
    final String name = fieldOperatorPairXml.getAttribute("name");
    fieldOperatorPairTree.setName(name);
    fieldOperatorPairTree.setFinder(parentDataRef);
    final FieldDataRefXmlReader fieldDataRefXmlReader = new FieldDataRefXmlReader();

    // Unknown child tags are ignored, and a repeated tag overwrites the earlier value; with two
    // operator children, for example, the text of the second is kept.
    for (final Element element : XmlElementReader.getChildElements(fieldOperatorPairXml)) {
      final String tagName = element.getTagName();
      if (tagName.equals("operator")) {
        fieldOperatorPairTree.setOperator(XmlElementReader.getElementText(element));
      } else if (tagName.equals("field")) {
        fieldOperatorPairTree.setField(fieldDataRefXmlReader.parseDataRef(element));
      }
    }
    return fieldOperatorPairTree;
  }

}
