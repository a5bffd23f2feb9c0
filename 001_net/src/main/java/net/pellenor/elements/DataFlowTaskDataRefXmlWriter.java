package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes a DataRefXml defining a DataFlowTask.
 */
public class DataFlowTaskDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public DataFlowTaskDataRefXmlWriter(ElementBuilder elementBuilder) {

    this.elementBuilder = elementBuilder;
  }

  /**
   * Creates an Xml DOM Element that has a reference to a DataFlowTaskTree with attributes sufficient to create the tree back again.
   *
   * @param dataRefXmlTag The tag the reference should be written with
   * @param dataRef A DataRef containing the DataFlowTaskTree data to be referenced
   * @return An Xml DOM Element object with a reference to the DataFlowTaskTree and attributes containing the data to create the tree
   */
  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

    // An undefined ref is written through createUndefinedField instead of as an element with a
    // name attribute.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String dataFlowTaskName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    // Only the name is written; the id is dropped, matching what DataFlowTaskDataRefXmlReader
    // reads back.
    xmlElement.setAttribute("name", dataFlowTaskName);
    return xmlElement;
  }
}
