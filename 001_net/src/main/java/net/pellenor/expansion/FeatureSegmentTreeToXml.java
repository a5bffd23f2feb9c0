/*
 * Builds the XML element for a FeatureSegmentTree under a configurable tag, which defaults to
 * featureSegment. The element gets an anchorHook reference child and an artifact reference child,
 * each written by its own DataRef writer, followed by a content text field, in that order.
 * exportFull and exportKernel both return exactly what exportDetails builds.
 */
package net.pellenor.expansion;

import net.pellenor.elements.AnchorDataRefXmlWriter;
import net.pellenor.elements.ArtifactDataRefXmlWriter;
import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureSegmentTreeToXml {

  private final ElementBuilder elementBuilder;
  /**
   * Not final, so setTagName changes the tag for later exports, while elements that were already
   * built keep the old tag.
   */
  private String tagName;

  public FeatureSegmentTreeToXml(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
    this.tagName = "featureSegment";
  }

  public Element exportFull(FeatureSegmentTree featureSegmentTree) {
    return exportDetails(featureSegmentTree);
  }

  public Element exportKernel(FeatureSegmentTree featureSegmentTree) {
    return exportDetails(featureSegmentTree);
  }

  public Element exportDetails(FeatureSegmentTree featureSegmentTree) {
    Element featureSegmentXml = elementBuilder.createElement(tagName);

    new DataRefXmlWriter(elementBuilder);

    AnchorDataRefXmlWriter anchorDataRefXmlWriter = new AnchorDataRefXmlWriter(elementBuilder);
    ArtifactDataRefXmlWriter artifactDataRefXmlWriter = new ArtifactDataRefXmlWriter(elementBuilder);

    // Each reference writer receives the tree's DataRef as it stands, which defaults to new
    // DataRef() when no link was ever set.
    featureSegmentXml.appendChild(anchorDataRefXmlWriter.createDataRefField("anchorHook", featureSegmentTree.getAnchorHook()));
    featureSegmentXml.appendChild(artifactDataRefXmlWriter.createDataRefField("artifact", featureSegmentTree.getArtifact()));
    featureSegmentXml.appendChild(elementBuilder.createTextField("content", featureSegmentTree.getContent()));
    
    return featureSegmentXml;
  }

  public void setTagName(String tagName){
    this.tagName = tagName;
  }
}
