package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
  * A ElementInstanceTreeToXml instance can convert between a ElementInstanceTree instance and an XML
  * Element instance.
  */
public class ElementInstanceTreeToXml {
  private final ElementBuilder elementBuilder;
  /**
   * Defaults to "elementInstance". setTagName changes it for every later export from this
   * instance.
   */
  private String tagName;

  /**
   * Construct a ElementInstanceTreeToXml instance using the specified ElementBuilder
   * instance, which is used as a helper in the creation of XML Elements.
   * @param elementBuilder a ElementBuilder instance, which is used as a
   * helper in the creation of ElementInstance XML Elements.
   */
  public ElementInstanceTreeToXml(final ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "elementInstance";
  }

  /**
   * Create an XML Element representation of the specified ElementInstanceTree instance.
   * @param elementInstanceTree the ElementInstanceTree instance to be represented in XML.
   * @return an XML Element representation of the specified ElementInstanceTree instance.
   */
  public Element exportFull(final ElementInstanceTree elementInstanceTree) {
    // Full and kernel exports both produce exactly the exportDetails output.
    return exportDetails(elementInstanceTree);
  }

  /**
   * Create an XML Element representation of the specified ElementInstanceTree instance.
   * @param elementInstanceTree the ElementInstanceTree instance to be represented in XML.
   * @return an XML Element representation of the specified ElementInstanceTree instance.
   */
  public Element exportKernel(final ElementInstanceTree elementInstanceTree) {
    return exportDetails(elementInstanceTree);
  }

  /**
   * Create an XML Element representation of the specified ElementInstanceTree instance.
   * @param elementInstanceTree the ElementInstanceTree instance to be represented in XML.
   * @return an XML Element representation of the specified ElementInstanceTree instance.
   */
  public Element exportDetails(final ElementInstanceTree elementInstanceTree) {
    // The name goes into the data element. The child fields written below are the ones
    // ElementInstanceXmlToTree reads back.
    final Element elementInstanceXml = elementBuilder.createDataElement(
        tagName, elementInstanceTree.getName());
    final ElementInstanceDataRefXmlWriter elementInstanceDataRefXmlWriter = new ElementInstanceDataRefXmlWriter(elementBuilder);
    // ElementInstanceXmlToTree matches children by tag name, so the order of these fields does not
    // affect reading.
    elementInstanceXml.appendChild(elementBuilder.createTextField("element", elementInstanceTree.getElement()));
    elementInstanceXml.appendChild(elementBuilder.createTextField("elementType", elementInstanceTree.getElementType()));
    // Written with the element-instance ref writer, the counterpart of
    // ElementInstanceDataRefXmlReader used on import.
    elementInstanceXml.appendChild(elementInstanceDataRefXmlWriter.createDataRefField(
      "parentElement", elementInstanceTree.getParentElement()));

    return elementInstanceXml;
  }

  /**
   * Set the tag name for all ElementInstance elements.
   * @param tagName the tag name for all ElementInstance elements.
   */
  public void setTagName(final String tagName) {
    // Applies to every element created afterwards, including those from exportFull and
    // exportKernel.
    this.tagName = tagName;
  }
}
