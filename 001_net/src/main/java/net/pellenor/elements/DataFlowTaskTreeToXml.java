/*
 * Builds a DOM element for a DataFlowTaskTree. The root tag is tagName, which is "dataFlowTask"
 * unless setTagName changes it, and the root is created with the tree's name. Child fields follow
 * in a fixed order: the flow element, begin, end, failed and interim states, then type. exportFull
 * and exportKernel both return the same result as exportDetails.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Configurable creation of Xml representation of the DataFlowTaskTree data
 */

public class DataFlowTaskTreeToXml {

  private final ElementBuilder elementBuilder;
  private String tagName;

  public DataFlowTaskTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      this.tagName = "dataFlowTask";
    }

    public Element exportFull(DataFlowTaskTree dataFlowTaskTree) {
    return exportDetails(dataFlowTaskTree);
  }


  public Element exportKernel(DataFlowTaskTree dataFlowTaskTree) {
    return exportDetails(dataFlowTaskTree);
  }

  public Element exportDetails(DataFlowTaskTree dataFlowTaskTree) {
    // createDataElement receives the tree's name, so the root identifies the task by name only.
    Element dataFlowTaskXml = elementBuilder.createDataElement(tagName,
      dataFlowTaskTree.getName());
    new DataRefXmlWriter(elementBuilder);
    FlowElementDataRefXmlWriter flowElementDataRefXmlWriter = new FlowElementDataRefXmlWriter(elementBuilder);
    DataStateDataRefXmlWriter dataStateDataRefXmlWriter = new DataStateDataRefXmlWriter(elementBuilder);

    // The flow element is written under the tag "workflow", so a reader must look for that tag.
    dataFlowTaskXml.appendChild(
      flowElementDataRefXmlWriter.createDataRefField("workflow", dataFlowTaskTree.getFlowElement()));
    // One DataStateDataRefXmlWriter writes all four state fields, and each field gets its own tag.
    dataFlowTaskXml.appendChild(
      dataStateDataRefXmlWriter.createDataRefField("beginState", dataFlowTaskTree.getBeginState()));
    dataFlowTaskXml.appendChild(
      dataStateDataRefXmlWriter.createDataRefField("endState", dataFlowTaskTree.getEndState()));
    dataFlowTaskXml.appendChild(
      dataStateDataRefXmlWriter.createDataRefField("failedState", dataFlowTaskTree.getFailedState()));
    dataFlowTaskXml.appendChild(
      dataStateDataRefXmlWriter.createDataRefField("interimState", dataFlowTaskTree.getInterimState()));
    dataFlowTaskXml.appendChild(
      elementBuilder.createTextField("type", dataFlowTaskTree.getType()));

    return dataFlowTaskXml;
  }

  /**
   * Affects only exports made after this call; elements that were already built keep their tag.
   */
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
