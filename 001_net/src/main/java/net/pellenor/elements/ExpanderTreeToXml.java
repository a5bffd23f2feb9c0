/*
 * Writes an ExpanderTree as a DOM Element through a shared ElementBuilder. exportDetails builds
 * the root element, named by tagName, with text fields and reference fields, then removes empty
 * fields. exportFull adds anchor and custom-anchor containers and sets the expander namespace, and
 * exportKernel only sets the namespace.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.elements.validation.XmlValidator;
import net.pellenor.settings.SourceTypeDataRefXmlWriter;
import net.pellenor.settings.TechnologyDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderTreeToXml {

  private final ElementBuilder elementBuilder;

  /**
   * Defaults to "expander"; setTagName changes only the root element's name in later exports.
   */
  private String tagName;


  public ExpanderTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "expander";
  }


  public Element exportFull(ExpanderTree expanderTree) {
    Element expanderXml = exportDetails(expanderTree);

    // These containers are appended after exportDetails has already removed empty fields, so they
    // stay in the output even when the lists are empty.
    expanderXml.appendChild(exportAnchors(expanderTree.getAnchors()));
    expanderXml.appendChild(exportCustomAnchors(expanderTree.getCustomAnchors()));
    // The namespace is the XmlValidator schema base with "/expander" appended.
    expanderXml.setAttribute("xmlns", getExpanderNamespace());

    return expanderXml;
  }


  public Element exportKernel(ExpanderTree expanderTree) {
    Element expanderXml = exportDetails(expanderTree);
    expanderXml.setAttribute("xmlns", getExpanderNamespace());
    return expanderXml;
  }


  public Element exportDetails(ExpanderTree expanderTree) {
    Element expanderXml = elementBuilder.createDataElement(tagName, expanderTree.getName());

    // Create all the utility writers
    LayerTypeDataRefXmlWriter layerTypeDataRefXmlWriter = new LayerTypeDataRefXmlWriter(elementBuilder);
    TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);
    SourceTypeDataRefXmlWriter sourceTypeDataRefXmlWriter = new SourceTypeDataRefXmlWriter(elementBuilder);
    ExpandableElementDataRefXmlWriter expandableElementDataRefXmlWriter = new ExpandableElementDataRefXmlWriter(elementBuilder);

    expanderXml.appendChild(elementBuilder.createTextField("packageName", expanderTree.getPackageName()));
    // Each reference field goes through a writer made for its referenced type, while the plain
    // fields use the builder directly.
    expanderXml.appendChild(layerTypeDataRefXmlWriter.createDataRefField("layerType", expanderTree.getLayerType()));
    expanderXml.appendChild(technologyDataRefXmlWriter.createDataRefField("technology", expanderTree.getTechnology()));
    expanderXml.appendChild(sourceTypeDataRefXmlWriter.createDataRefField("sourceType", expanderTree.getSourceType()));
    expanderXml.appendChild(elementBuilder.createTextField("elementTypeName", expanderTree.getElementTypeName()));
    expanderXml.appendChild(expandableElementDataRefXmlWriter.createDataRefField("elementType", expanderTree.getElementType()));
    expanderXml.appendChild(elementBuilder.createTextField("artifactModifiers", expanderTree.getArtifactModifiers()));
    expanderXml.appendChild(elementBuilder.createTextField("artifactName", expanderTree.getArtifactName()));
    expanderXml.appendChild(elementBuilder.createTextField("artifactPath", expanderTree.getArtifactPath()));
    expanderXml.appendChild(elementBuilder.createTextField("isApplicable", expanderTree.getIsApplicable()));
    expanderXml.appendChild(elementBuilder.createTextField("phase", expanderTree.getPhase()));
    expanderXml.appendChild(elementBuilder.createTextField("description", expanderTree.getDescription()));
    expanderXml.appendChild(elementBuilder.createBooleanField("active", expanderTree.getActive()));

    // Runs only after every field has been appended, so it sees them all.
    elementBuilder.removeEmptyFields(expanderXml);

    return expanderXml;
  }


  public void setTagName(String tagName) {
    this.tagName = tagName;
  }


  private Element exportAnchors(List<AnchorTree> anchorTreeList) {
    Element containerElement = elementBuilder.createElement("anchors");
    // One anchor writer is reused for the whole list, and children keep the list order.
    AnchorTreeToXml anchorTreeToXml = new AnchorTreeToXml(elementBuilder);

    for (AnchorTree anchorTree : anchorTreeList) {
      containerElement.appendChild(anchorTreeToXml.exportFull(anchorTree));
    }

    return containerElement;
  }


  private Element exportCustomAnchors(List<CustomAnchorTree> customAnchorTreeList) {
    Element containerElement = elementBuilder.createElement("customAnchors");
    CustomAnchorTreeToXml customAnchorTreeToXml = new CustomAnchorTreeToXml(elementBuilder);

    for (CustomAnchorTree customAnchorTree : customAnchorTreeList) {
      containerElement.appendChild(customAnchorTreeToXml.exportFull(customAnchorTree));
    }

    return containerElement;
  }


  private String getExpanderNamespace() {
    return XmlValidator.getSchemaBase() + "/expander";
  }

}
