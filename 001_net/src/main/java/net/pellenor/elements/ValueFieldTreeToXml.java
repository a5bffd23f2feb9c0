/*
 * Exports a ValueFieldTree as one XML element, tagged valueField unless changed. Full, kernel and
 * details exports all produce the same element. It holds only a valueFieldType child written by
 * ValueFieldTypeDataRefXmlWriter, so the id, name and other four links are not in the output.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ValueFieldTreeToXml {
  private final ElementBuilder elementBuilder;
  /**
   * Not final: setTagName affects only exports made after it is called.
   */
  private String tagName;

  public ValueFieldTreeToXml(final ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "valueField";
  }// end of constructor

  public Element exportFull(ValueFieldTree valueFieldTree) {
    return exportDetails(valueFieldTree);
  }//end of full export


  public Element exportKernel(ValueFieldTree valueFieldTree) {
    return exportDetails(valueFieldTree);
  }//end of export kernel

  public Element exportDetails(ValueFieldTree valueFieldTree) {
    final Element valueFieldXml = elementBuilder.createElement(tagName);
    final ValueFieldTypeDataRefXmlWriter valueFieldTypeDataRefXmlWriter
            = new ValueFieldTypeDataRefXmlWriter(elementBuilder);
    valueFieldXml.appendChild(valueFieldTypeDataRefXmlWriter.createDataRefField("valueFieldType", valueFieldTree.getValueFieldType()));
    return valueFieldXml;
  }//end of export details

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

} // end of class
