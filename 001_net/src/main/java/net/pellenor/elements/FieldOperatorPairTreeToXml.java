/*
 * Turns a FieldOperatorPairTree into a DOM element named by tagName that carries the pair's name,
 * with an "operator" text child and a "field" data-reference child. The element is built through
 * the ElementBuilder passed in, so it belongs to that builder's document.
 * FieldOperatorPairXmlToTree reads the same two child tags back.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOperatorPairTreeToXml {
  private final ElementBuilder elementBuilder;
  private String tagName;

  public FieldOperatorPairTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    // This is the default tag; setTagName only affects exports made after it is called.
    this.tagName = "fieldOperatorPair";
  }

  /**
   * Full and kernel exports both delegate to exportDetails, so they yield identical elements.
   */
  public Element exportFull(FieldOperatorPairTree fieldOperatorPairTree) {
    return exportDetails(fieldOperatorPairTree);
  }

  public Element exportKernel(FieldOperatorPairTree fieldOperatorPairTree) {
    return exportDetails(fieldOperatorPairTree);
  }

  public Element exportDetails(FieldOperatorPairTree fieldOperatorPairTree) {
    final Element fieldOperatorPairXml = elementBuilder.createDataElement(tagName, fieldOperatorPairTree.getName());
    final FieldDataRefXmlWriter fieldDataRefXmlWriter = new FieldDataRefXmlWriter(elementBuilder);
    fieldDataRefXmlWriter.setRelative(true);

    fieldOperatorPairXml.appendChild(elementBuilder.createTextField("operator", fieldOperatorPairTree.getOperator()));
    fieldOperatorPairXml.appendChild(fieldDataRefXmlWriter.createDataRefField("field", fieldOperatorPairTree.getField()));

    return fieldOperatorPairXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
