/*
 * Builds DOM elements for an ExpanderFeatureTree with one ElementBuilder supplied by the caller.
 * exportDetails writes the expander reference and the content under the current tag name.
 * exportFull adds a featureSegments container with each segment exported in full and then prunes
 * empty fields and attributes, while exportKernel stops at the details.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ExpanderDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderFeatureTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Defaults to expanderFeature; setTagName changes the root tag only for exports made after it
     * is called.
     */
    private String tagName;
    
    public ExpanderFeatureTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expanderFeature";          
    }

    public Element exportFull(ExpanderFeatureTree expanderFeatureTree) {
        Element expanderFeatureXml = exportDetails(expanderFeatureTree);
        expanderFeatureXml.appendChild(
                exportFeatureSegments(expanderFeatureTree.getFeatureSegments())
                );
        // Pruning is done only in this method, so exportKernel and exportDetails return elements
        // that have not been pruned.
        elementBuilder.removeEmptyFields(expanderFeatureXml);
        elementBuilder.removeEmptyAttributes(expanderFeatureXml);
        return expanderFeatureXml;
    }

    public Element exportKernel(ExpanderFeatureTree expanderFeatureTree) {
        // CONSIDER: for now, explicitly avoid exporting child components in the kernel
        return exportDetails(expanderFeatureTree);
    }

    public Element exportDetails(ExpanderFeatureTree expanderFeatureTree) {
        Element expanderFeatureXml = elementBuilder.createElement(tagName);
        ExpanderDataRefXmlWriter expanderDataRefXmlWriter = new ExpanderDataRefXmlWriter(elementBuilder);
        
        expanderFeatureXml.appendChild(
              expanderDataRefXmlWriter.createDataRefField("expander", expanderFeatureTree.getExpander())
              );
        expanderFeatureXml.appendChild(
                elementBuilder.createTextField("content", expanderFeatureTree.getContent())
                );
        return expanderFeatureXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    
    //--- Feature Segments
    
    private Element exportFeatureSegments(List<FeatureSegmentTree> featureSegmentTreeList) {
        Element containerElement = elementBuilder.createElement("featureSegments");
        // One segment writer using the same builder is reused for every segment, so all elements
        // belong to the same document; an empty list still yields an empty featureSegments
        // element.
        FeatureSegmentTreeToXml featureSegmentTreeToXml = new FeatureSegmentTreeToXml(elementBuilder);
        for(FeatureSegmentTree featureSegmentTree : featureSegmentTreeList) {
            containerElement.appendChild(featureSegmentTreeToXml.exportFull(featureSegmentTree));
        }
        return containerElement;
    }

}
