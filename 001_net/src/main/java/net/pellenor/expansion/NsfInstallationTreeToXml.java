/*
 * Writes an NsfInstallationTree to a DOM element. exportDetails puts the name in as the element's
 * data, each version and directory as a text field, and the expansion resource references as a
 * list of reference fields. exportFull adds an expanderConfigFiles container that holds each
 * child's full export, while exportKernel returns exportDetails unchanged. The root tag is
 * 'nsfInstallation' unless setTagName changes it before export.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class NsfInstallationTreeToXml {
  private final ElementBuilder elementBuilder;
  /**
   * Unlike the builder this can change, and setTagName affects only exports made after the call.
   */
  private String tagName;

  public NsfInstallationTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "nsfInstallation";
  }

  public Element exportFull(NsfInstallationTree nsfInstallationTree) {
    Element nsfInstallationXml = this.exportDetails(nsfInstallationTree);
    // The container is appended after the detail fields, so in a full export it is always the last
    // child.
    nsfInstallationXml.appendChild(exportExpanderConfigFiles(nsfInstallationTree.getExpanderConfigFiles()));
    return nsfInstallationXml;
  }

  public Element exportKernel(NsfInstallationTree nsfInstallationTree) {
    return exportDetails(nsfInstallationTree);
  }

  public Element exportDetails(NsfInstallationTree nsfInstallationTree) {
    // The name is passed to createDataElement along with the tag rather than written as a text
    // field.
    Element nsfInstallationXml = this.elementBuilder.createDataElement(this.tagName, nsfInstallationTree.getName());

    // A new writer is built for each export, and each reference in the list becomes an
    // 'expansionResource' element through it.
    ExpansionResourceDataRefXmlWriter expansionResourceDataRefXmlWriter =
        new ExpansionResourceDataRefXmlWriter(elementBuilder);

    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("version",
        nsfInstallationTree.getVersion()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("primeDataVersion",
        nsfInstallationTree.getPrimeDataVersion()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("baseComponentsVersion",
        nsfInstallationTree.getBaseComponentsVersion()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("webStylesVersion",
        nsfInstallationTree.getWebStylesVersion()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("primeDataDirectory",
        nsfInstallationTree.getPrimeDataDirectory()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("repositoriesDirectory",
        nsfInstallationTree.getRepositoriesDirectory()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("infrastructureDirectory",
        nsfInstallationTree.getInfrastructureDirectory()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("webStylesDirectory",
        nsfInstallationTree.getWebStylesDirectory()));
    nsfInstallationXml.appendChild(this.elementBuilder.createTextField("baseComponentsDirectory",
        nsfInstallationTree.getBaseComponentsDirectory()));
    nsfInstallationXml.appendChild(this.elementBuilder.createListReferenceField("expansionResources",
        nsfInstallationTree.getExpansionResources(), expansionResource -> expansionResourceDataRefXmlWriter.createDataRefField("expansionResource", expansionResource)));

    return nsfInstallationXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  private Element exportExpanderConfigFiles(List<ExpanderConfigFileTree> expanderConfigFileTreeList) {
    // The container is created even for an empty list, so a full export always contains an
    // expanderConfigFiles element.
    Element containerElement = this.elementBuilder.createElement("expanderConfigFiles");

    ExpanderConfigFileTreeToXml expanderConfigFileTreeToXml =
        new ExpanderConfigFileTreeToXml(this.elementBuilder);
    for (ExpanderConfigFileTree expanderConfigFileTree: expanderConfigFileTreeList) {
      containerElement.appendChild(expanderConfigFileTreeToXml.exportFull(expanderConfigFileTree));
    }

    return containerElement;
  }
}
