/*
 * Exports a technology stack tree as an XML element named by tagName, which defaults to
 * technologyStack and must be changed with setTagName before exporting. exportDetails and
 * exportKernel produce only the data element built from the name. exportFull adds a technologies
 * container holding each child's full export, all made by one shared TechnologyTreeToXml.
 */
package net.pellenor.settings;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TechnologyStackTreeToXml {
  private final ElementBuilder elementBuilder;
  
  private String tagName;
  
  public TechnologyStackTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "technologyStack";
  }
  
  public Element exportFull(TechnologyStackTree technologyStackTree) {
    Element technologyStackXml = exportDetails(technologyStackTree);
    technologyStackXml.appendChild(exportTechnologies(technologyStackTree.getTechnologies()));


    return technologyStackXml;
  }
  
  public Element exportKernel(TechnologyStackTree technologyStackTree) {
    return exportDetails(technologyStackTree);
  }

  public Element exportDetails(TechnologyStackTree technologyStackTree) {
    Element technologyStackXml = elementBuilder.createDataElement(tagName, technologyStackTree.getName());
    
    // the id is not exported
    
    
    return technologyStackXml;
  }
  
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
  

  private Element exportTechnologies(List<net.pellenor.settings.TechnologyTree> technologyTreeList) {
    // The container is created even for an empty list, so exportFull always appends a technologies
    // element.
    Element containerElement = elementBuilder.createElement("technologies");
    TechnologyTreeToXml technologyTreeToXml = new TechnologyTreeToXml(elementBuilder);
    
    for(net.pellenor.settings.TechnologyTree technologyTree : technologyTreeList) {
      containerElement.appendChild(technologyTreeToXml.exportFull(technologyTree));
    }

    return containerElement;
  }
}
