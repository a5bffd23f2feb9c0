/*
 * Writes a DataOptionTypeTree as an XML element tagged with tagName and carrying the type's name,
 * with its description as a text field child. exportFull, exportKernel and exportDetails all
 * return that same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataOptionTypeTreeToXml {

  private final ElementBuilder elementBuilder;

  private String tagName;

  public DataOptionTypeTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "dataOptionType";
  }

  public Element exportFull(DataOptionTypeTree dataOptionTypeTree) {
    return exportDetails(dataOptionTypeTree);
  }

  public Element exportKernel(DataOptionTypeTree dataOptionTypeTree) {
    return exportDetails(dataOptionTypeTree);
  }

  public Element exportDetails(DataOptionTypeTree dataOptionTypeTree) {
    Element dataOptionTypeXml =
        elementBuilder.createDataElement(this.tagName, dataOptionTypeTree.getName());
    dataOptionTypeXml.appendChild(
        elementBuilder.createTextField(
            "description", dataOptionTypeTree.getDescription()));
    return dataOptionTypeXml;
  }

  /**
   * Changes the tag for later exports only; the default tag is dataOptionType.
   */
  public void setTagName(String newTagName) {
    this.tagName = newTagName;
  }
}
