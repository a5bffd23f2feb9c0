package net.pellenor.expansion;

import net.pellenor.elements.LayerTypeDataRefXmlWriter;
import net.pellenor.settings.SourceTypeDataRefXmlWriter;
import net.pellenor.settings.TechnologyDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * This class is part of a set of classes that combine to implement the CustomExtension feature, and to provide a solution
 * to the problem of loading objects out of XML files where objects contains links to other objects.<br/>
 *<br/>
 */
public class CustomExtensionTreeToXml {
  private final ElementBuilder elementBuilder;
  /**
   * Not final, so setTagName can change the root tag for every later export from this instance.
   */
  private String tagName;

  public CustomExtensionTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "customExtension";
  }

  /**
   * exportFull and exportKernel build the same element: all fields of this type go into a single
   * element.
   */
  public Element exportFull(CustomExtensionTree customExtensionTree) {
    return exportDetails(customExtensionTree);
  }

  public Element exportKernel(CustomExtensionTree customExtensionTree) {
    return exportDetails(customExtensionTree);
  }

  public Element exportDetails(CustomExtensionTree customExtensionTree) {
    // The name is passed with the tag. CustomExtensionXmlToTree reads it back from the element's
    // "name" attribute.
    Element customExtensionXml = elementBuilder.createDataElement(tagName, customExtensionTree.getName());

    ElementInstanceDataRefXmlWriter elementInstanceDataRefXmlWriter = new ElementInstanceDataRefXmlWriter(elementBuilder);
    LayerTypeDataRefXmlWriter layerTypeDataRefXmlWriter = new LayerTypeDataRefXmlWriter(elementBuilder);
    TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);
    SourceTypeDataRefXmlWriter sourceTypeDataRefXmlWriter = new SourceTypeDataRefXmlWriter(elementBuilder);
    CustomFeatureDataRefXmlWriter customFeatureDataRefXmlWriter = new CustomFeatureDataRefXmlWriter(elementBuilder);

    // These child tag names must match the ones CustomExtensionXmlToTree checks. A tag it does not
    // recognise is ignored on import, so the field would be lost.
    customExtensionXml.appendChild(elementBuilder.createTextField("content", customExtensionTree.getContent()));
    customExtensionXml.appendChild(elementBuilder.createTextField("extensionFile", customExtensionTree.getExtensionFile()));
    customExtensionXml.appendChild(elementInstanceDataRefXmlWriter.createDataRefField("elementInstance", customExtensionTree.getElementInstance()));
    customExtensionXml.appendChild(layerTypeDataRefXmlWriter.createDataRefField("layerType", customExtensionTree.getLayerType()));
    customExtensionXml.appendChild(technologyDataRefXmlWriter.createDataRefField("technology", customExtensionTree.getTechnology()));
    customExtensionXml.appendChild(sourceTypeDataRefXmlWriter.createDataRefField("sourceType", customExtensionTree.getSourceType()));
    customExtensionXml.appendChild(customFeatureDataRefXmlWriter.createDataRefField("customFeature", customExtensionTree.getCustomFeature()));
    return customExtensionXml;
  }

  /**
   * Sets the tag name to use. The default tag name is {@code "customExtension"}.
   *
   * @param tagName the tag name
   */
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
