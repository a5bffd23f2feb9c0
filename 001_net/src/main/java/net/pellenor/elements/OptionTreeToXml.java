package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OptionTreeToXml {
  private final ElementBuilder elementBuilder;

  private String tagName;

  public OptionTreeToXml(final ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;

    this.tagName = "option";
  }

  public Element exportFull(final OptionTree optionTree) {
    // Empty and undefined fields are stripped only after the whole element is built.
    final Element optionXml = exportDetails(optionTree);

    elementBuilder.removeEmptyFields(optionXml);
    elementBuilder.removeUndefinedFields(optionXml);

    return optionXml;
  }

  public Element exportKernel(final OptionTree optionTree) {
    final Element optionXml = exportDetails(optionTree);

    elementBuilder.removeEmptyFields(optionXml);
    elementBuilder.removeUndefinedFields(optionXml);

    return optionXml;
  }

  /**
   * Uses the name of the option's type as the tag name and the option's value as the text content.
   *
   * @param optionTree the option to export
   * @return the Element representing the provided tree
   */
  public Element exportDetails(final OptionTree optionTree) {
    // Requires a type whose name is a valid XML tag; a null type throws NullPointerException.
    // Empty and undefined fields are left in place here.
    final Element optionXml = elementBuilder.createElement(optionTree.getType().getName());
    optionXml.setTextContent(optionTree.getValue());

    return optionXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
