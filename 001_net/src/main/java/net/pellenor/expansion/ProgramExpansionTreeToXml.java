/*
 * Writes a ProgramExpansionTree as a DOM element from the given ElementBuilder, with children
 * type, target and variant in that order. exportFull and exportKernel both delegate to
 * exportDetails, so they produce identical elements. The tag name starts as "expansion", and
 * setTagName changes it for every later export.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ProgramTypeDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ProgramExpansionTreeToXml {
  private final ElementBuilder elementBuilder;
  private String tagName;

  public ProgramExpansionTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "expansion";
  }

  public Element exportFull(ProgramExpansionTree programExpansionTree) {
    return exportDetails(programExpansionTree);
  }

  public Element exportKernel(ProgramExpansionTree programExpansionTree) {
    return exportDetails(programExpansionTree);
  }

  public Element exportDetails(ProgramExpansionTree programExpansionTree) {
    Element programExpansionXml = elementBuilder.createElement(tagName);

    // The type reference is written through the program-type DataRef writer rather than as plain
    // text.
    ProgramTypeDataRefXmlWriter programTypeDataRefXmlWriter = new ProgramTypeDataRefXmlWriter(elementBuilder);

    // element type
    programExpansionXml.appendChild(
        programTypeDataRefXmlWriter.createDataRefField("type", programExpansionTree.getType()));

    // string elements: target, variant
    programExpansionXml.appendChild(elementBuilder.createTextField("target", programExpansionTree.getTarget()));
    programExpansionXml.appendChild(elementBuilder.createTextField("variant", programExpansionTree.getVariant()));

    return programExpansionXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
