/*
 * Parses one expanderFeature DOM element into an ExpanderFeatureTree. importFull walks the direct
 * child elements and dispatches on the tag name: expander is read as a DataRef, content as text,
 * and featureSegments as a list of FeatureSegmentTree. Each segment is built by
 * FeatureSegmentXmlToTree with the owning tree's DataRef as its parent.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ExpanderDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderFeatureXmlToTree {

    private final DataRef parentDataRef;
    
    public ExpanderFeatureXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpanderFeatureXmlToTree() {
        // The no-argument form is what the XML reader uses for top-level trees, which have no
        // parent reference.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpanderFeatureTree importFull(Element expanderFeatureXml) {
        ExpanderFeatureTree expanderFeatureTree = new ExpanderFeatureTree();
        ExpanderDataRefXmlReader expanderDataRefXmlReader = new ExpanderDataRefXmlReader();

        // Child order does not matter except for repeats: a repeated tag is read again, and the
        // later value overwrites the earlier one.
        for(Element element : XmlElementReader.getChildElements(expanderFeatureXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("expander")) {
                expanderFeatureTree.setExpander(
                        expanderDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("content")) {
                expanderFeatureTree.setContent(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("featureSegments")) {
                expanderFeatureTree.setFeatureSegments(
                        importFeatureSegments(element, expanderFeatureTree));
            } else {
                // CASE: Ignore other elements for now
                continue;
            }
        }
        // TODO: some mechanism for validating the expanderFeatureTree
        return expanderFeatureTree;
    }

    //--- Feature Segments
    
    private List<FeatureSegmentTree> importFeatureSegments(
            Element containerElement, 
            ExpanderFeatureTree expanderFeatureTree) {
        List<FeatureSegmentTree> featureSegmentTreeList = new ArrayList<FeatureSegmentTree>();
        // One segment reader is shared by all segments, so each one receives the same parent
        // DataRef taken from the owning tree.
        FeatureSegmentXmlToTree featureSegmentXmlToTree = new FeatureSegmentXmlToTree(expanderFeatureTree.getDataRef());
        for(Element element : XmlElementReader.getChildElements(containerElement)) {
            FeatureSegmentTree featureSegmentTree = featureSegmentXmlToTree.importFull(element);
            featureSegmentTreeList.add(featureSegmentTree);
        }
        return featureSegmentTreeList;
    }
}
