/*
 * Writes a DataOptionTree as one XML element made by ElementBuilder, tagged with tagName and
 * carrying the option's name. Its children are a value text field and a dataOptionType reference
 * field.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataOptionTreeToXml {

  private final ElementBuilder elementBuilder;

  private String tagName;

  public DataOptionTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "dataOption";
  }

  /**
   * The full and kernel exports both return the same element as exportDetails.
   */
  public Element exportFull(DataOptionTree dataOptionTree) {
    return exportDetails(dataOptionTree);
  }

  public Element exportKernel(DataOptionTree dataOptionTree) {
    return exportDetails(dataOptionTree);
  }

  public Element exportDetails(DataOptionTree dataOptionTree) {
    Element dataOptionXml = elementBuilder.createDataElement(this.tagName, dataOptionTree.getName());
    // The type is written by name only, through DataOptionTypeDataRefXmlWriter, and an undefined
    // ref becomes an undefined field.
    DataOptionTypeDataRefXmlWriter dataOptionTypeXmlWriter = new DataOptionTypeDataRefXmlWriter(elementBuilder);
    dataOptionXml.appendChild(elementBuilder.createTextField("value", dataOptionTree.getValue()));
    dataOptionXml.appendChild(dataOptionTypeXmlWriter.createDataRefField("dataOptionType", dataOptionTree.getDataOptionType()));
    return dataOptionXml;
  }

  public void setTagName(String newTagName) {
    this.tagName = newTagName;
  }
}
