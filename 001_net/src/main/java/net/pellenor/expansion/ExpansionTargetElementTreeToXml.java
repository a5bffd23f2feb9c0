/*
 * Turns an ExpansionTargetElementTree into an XML element at one of two depths. exportKernel and
 * exportDetails write only a data element holding the name. The tag defaults to
 * "expansionTargetElement", and setTagName changes it for every later export.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetElementTreeToXml {
  private final ElementBuilder elementBuilder;
  /**
   * The field is not final so that setTagName can replace it; exportDetails reads it on every
   * call.
   */
  private String tagName ;

  public ExpansionTargetElementTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "expansionTargetElement";
  }

  /**
   * Writes what exportDetails writes, plus the expansionGoal reference.
   */
  public Element exportFull(ExpansionTargetElementTree expansionTargetElementTree) {
    Element expansionTargetElementXml = exportDetails(expansionTargetElementTree);
    ExpansionGoalDataRefXmlWriter expansionGoalDataRefXmlWriter = new ExpansionGoalDataRefXmlWriter(elementBuilder);
    // The child tag is always "expansionGoal", regardless of the current tagName.
    expansionTargetElementXml.appendChild(expansionGoalDataRefXmlWriter.createDataRefField("expansionGoal", expansionTargetElementTree.getExpansionGoal()));

    return expansionTargetElementXml;
  }

  public Element exportKernel(ExpansionTargetElementTree expansionTargetElementTree) {
    // Do not export expansionGoal;

    return exportDetails(expansionTargetElementTree);
  }

  public Element exportDetails(ExpansionTargetElementTree expansionTargetElementTree) {
    // Only the name is written, through createDataElement; the id is not exported at any depth.
    Element expansionTargetElementXml = elementBuilder.createDataElement(tagName, expansionTargetElementTree.getName());

    return expansionTargetElementXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

}
