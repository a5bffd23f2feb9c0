/*
 * Renders a DataChildTree as a DOM element, named dataChild by default. The element holds text
 * fields for the child component, child element and child field. The id, name and data element are
 * not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataChildTreeToXml {

  private final ElementBuilder elementBuilder;
  private String tagName;

  public DataChildTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "dataChild";
  }

  /**
   * exportFull and exportKernel both delegate to exportDetails, so they return identical elements.
   */
  public Element exportFull(DataChildTree dataChildTree) {
    return exportDetails(dataChildTree);
  }

  public Element exportKernel(DataChildTree dataChildTree) {
    return exportDetails(dataChildTree);
  }

  public Element exportDetails(DataChildTree dataChildTree) {
    // The builder creates the element, so it belongs to that builder's document and can be
    // appended there.
    Element dataChildXml = elementBuilder.createElement(tagName);

    dataChildXml.appendChild(elementBuilder.createTextField("childComponent", dataChildTree.getChildComponent()));
    dataChildXml.appendChild(elementBuilder.createTextField("childElement", dataChildTree.getChildElement()));
    dataChildXml.appendChild(elementBuilder.createTextField("childField", dataChildTree.getChildField()));

    return dataChildXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
