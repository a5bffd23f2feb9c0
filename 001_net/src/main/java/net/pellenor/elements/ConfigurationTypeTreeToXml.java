/*
 * Builds a DOM element for one ConfigurationTypeTree through a shared ElementBuilder. The element
 * carries the tree's name as data and has component, elementTypeCanonicalName and configDirectory
 * text children. The full and kernel exports give the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConfigurationTypeTreeToXml {
  private final ElementBuilder elementBuilder;
  private String tagName;

  public ConfigurationTypeTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    // The default tag is "configurationType". setTagName must run before an export to change it.
    this.tagName = "configurationType";
  }

  public Element exportFull(final ConfigurationTypeTree configurationTypeTree) {
    return exportDetails(configurationTypeTree);
  }

  public Element exportKernel(final ConfigurationTypeTree configurationTypeTree) {
    return exportDetails(configurationTypeTree);
  }

  public Element exportDetails(final ConfigurationTypeTree configurationTypeTree) {
    // Child fields are appended in a fixed order: component, elementTypeCanonicalName,
    // configDirectory.
    Element configurationTypeXml = elementBuilder.createDataElement(tagName, configurationTypeTree.getName());

    configurationTypeXml.appendChild(this.elementBuilder.createTextField("component", configurationTypeTree.getComponent()));
    configurationTypeXml.appendChild(this.elementBuilder.createTextField("elementTypeCanonicalName", configurationTypeTree.getElementTypeCanonicalName()));
    configurationTypeXml.appendChild(this.elementBuilder.createTextField("configDirectory", configurationTypeTree.getConfigDirectory()));
    return configurationTypeXml;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
}
