/*
 * Turns an AdditionalExpansionStepTree into a DOM element built by a shared ElementBuilder, with
 * one child field per tree property. exportFull and exportKernel both delegate to exportDetails,
 * so the two export kinds give the same element. The root tag starts as "additionalExpansionStep"
 * and is read at each export, so setTagName changes only exports made after it.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class AdditionalExpansionStepTreeToXml {
  /**
   * Supplied by the caller, and every element it creates belongs to that builder; the writer
   * passes the builder that later owns the document.
   */
  private final ElementBuilder elementBuilder;
  private String tagName;

  public AdditionalExpansionStepTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "additionalExpansionStep";
  }

  //---------------------------------------------------------------------------------
  public Element exportFull(AdditionalExpansionStepTree additionalExpansionStepTree) {
    return exportDetails(additionalExpansionStepTree);
  }

  //---------------------------------------------------------------------------------
  public Element exportKernel(AdditionalExpansionStepTree additionalExpansionStepTree) {
    return exportDetails(additionalExpansionStepTree);
  }

  //---------------------------------------------------------------------------------
  public Element exportDetails(AdditionalExpansionStepTree additionalExpansionStepTree) {
    // The tree's name goes into the element's identity, and the child fields follow in a fixed
    // order that AdditionalExpansionStepXmlToTree does not depend on, because it matches children
    // by tag.
    Element additionalExpansionStepXml = elementBuilder.createDataElement(tagName, additionalExpansionStepTree.getName());

    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("packageName", additionalExpansionStepTree.getPackageName()));
    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("elementTypeName", additionalExpansionStepTree.getElementTypeName()));
    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("type", additionalExpansionStepTree.getType()));
    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("phase", additionalExpansionStepTree.getPhase()));
    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("isApplicable", additionalExpansionStepTree.getIsApplicable()));
    // "active" is the only field written as a boolean; the reader reads it back with
    // getElementBoolean.
    additionalExpansionStepXml.appendChild(elementBuilder.createBooleanField("active", additionalExpansionStepTree.getActive()));
    additionalExpansionStepXml.appendChild(elementBuilder.createTextField("description", additionalExpansionStepTree.getDescription()));

    // This runs after all seven fields are appended, so the pruning covers each of them.
    elementBuilder.removeEmptyFields(additionalExpansionStepXml);
    return additionalExpansionStepXml;
  }

  //---------------------------------------------------------------------------------
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
