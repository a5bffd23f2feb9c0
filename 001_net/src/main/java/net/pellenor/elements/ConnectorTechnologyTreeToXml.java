/*
 * Builds a DOM element for a connector technology tree, named by a settable tag that defaults to
 * "connectorTechnology" and carrying the tree's name as its data. Full, kernel and details export
 * all produce that same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorTechnologyTreeToXml
 {

  private final ElementBuilder  elementBuilder;

  private String tagName;


  public ConnectorTechnologyTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      this.tagName = "connectorTechnology";
  }


 public Element exportFull(ConnectorTechnologyTree connectorTechnologyTree) {
   return exportDetails(connectorTechnologyTree);
 }

 /**
  * include kernel data
  * @see ConnectorTechnologyTreeToXml#exportFull(net.pellenor.elements.ConnectorTechnologyTree)
  */
 public Element exportKernel(ConnectorTechnologyTree connectorTechnologyTree) {
   return exportDetails(connectorTechnologyTree);
 }

 public Element exportDetails(ConnectorTechnologyTree connectorTechnologyTree) {

   Element connectorTechnologyXml = elementBuilder.createDataElement(tagName, connectorTechnologyTree.getName());

   return connectorTechnologyXml;
 }

 /**
  * Only exports made after this call use the new tag, since each export reads tagName when it
  * runs.
  */
 public void setTagName(String tagName) {
    this.tagName = tagName;
  }

}
