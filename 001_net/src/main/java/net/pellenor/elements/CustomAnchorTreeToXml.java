/*
 * Turns a CustomAnchorTree into one XML data element whose tag is tagName. Full and kernel exports
 * give the same element. Only the tree's name is passed to the builder, so the id and expander are
 * not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CustomAnchorTreeToXml {

  private final ElementBuilder elementBuilder;
  /**
   * Defaults to "customAnchor"; setTagName affects only exports made after the call.
   */
  private String tagName;

  public CustomAnchorTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    tagName = "customAnchor";
  }

  /**
   * Full and kernel exports both write out the details of the customAnchor.
   */
  public Element exportFull(CustomAnchorTree customAnchorTree) {
    return exportDetails(customAnchorTree);
  }

  public Element exportKernel(CustomAnchorTree customAnchorTree) {
    return exportDetails(customAnchorTree);
  }

  public Element exportDetails(CustomAnchorTree customAnchorTree) {
    Element customAnchorXml = elementBuilder.createDataElement(tagName,
        customAnchorTree.getName());
    new DataRefXmlWriter(elementBuilder);
    return customAnchorXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
