/*
 * Builds a CustomExtensionTree from one customExtension XML element, reading the name attribute
 * and the child elements that CustomExtensionTreeToXml writes. The expansion link is not read from
 * the XML; it comes from the parent ref given at construction.
 */
package net.pellenor.expansion;

import net.pellenor.elements.LayerTypeDataRefXmlReader;
import net.pellenor.settings.SourceTypeDataRefXmlReader;
import net.pellenor.settings.TechnologyDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * This class is part of a set of classes that combine to implement the CustomExtension feature, and to provide a solution
 * to the problem of loading objects out of XML files where objects contains links to other objects.<br/>
 *<br/>
 */
public class CustomExtensionXmlToTree {
  /**
   * Written into every imported tree as its expansion link; the no-argument constructor uses
   * NullDataRef.EMPTY_DATA_REF.
   */
  private final DataRef parentDataRef;

  public CustomExtensionXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public CustomExtensionXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public CustomExtensionTree importFull(Element customExtensionXml) {
    CustomExtensionTree customExtensionTree = new CustomExtensionTree();

    // getAttribute returns an empty string, not null, when the attribute is missing, so the name
    // is never null here.
    String name = customExtensionXml.getAttribute("name");
    customExtensionTree.setName(name);
    customExtensionTree.setExpansion(parentDataRef);

    // The link readers are made once per call and reused for every child element.
    ElementInstanceDataRefXmlReader elementInstanceDataRefXmlReader = new ElementInstanceDataRefXmlReader();
    LayerTypeDataRefXmlReader layerTypeDataRefXmlReader = new LayerTypeDataRefXmlReader();
    TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
    SourceTypeDataRefXmlReader sourceTypeDataRefXmlReader = new SourceTypeDataRefXmlReader();
    CustomFeatureDataRefXmlReader customFeatureDataRefXmlReader = new CustomFeatureDataRefXmlReader();

    // Children are matched by tag name: unknown tags are ignored, a repeated tag overwrites the
    // earlier value, and a missing tag leaves the tree's default, an empty string or a new
    // DataRef.
    for (Element element : XmlElementReader.getChildElements(customExtensionXml)) {
      String tagName = element.getTagName();
      if (tagName.equals("content")) {
        customExtensionTree.setContent(XmlElementReader.getElementText(element));
      } else if (tagName.equals("extensionFile")) {
        customExtensionTree.setExtensionFile(XmlElementReader.getElementText(element));
      } else if (tagName.equals("elementInstance")) {
        customExtensionTree.setElementInstance(elementInstanceDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("layerType")) {
        customExtensionTree.setLayerType(layerTypeDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("technology")) {
        customExtensionTree.setTechnology(technologyDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("sourceType")) {
        customExtensionTree.setSourceType(sourceTypeDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("customFeature")) {
        customExtensionTree.setCustomFeature(customFeatureDataRefXmlReader.parseDataRef(element));
      }
    }
    return customExtensionTree;
  }
}
