/*
 * Converts one feature segment XML element into a FeatureSegmentTree by walking its child elements
 * and filling the tree from the anchorHook, artifact and content children. The parent reference
 * given at construction defaults to NullDataRef.EMPTY_DATA_REF when none is passed.
 */
package net.pellenor.expansion;

import net.pellenor.elements.AnchorDataRefXmlReader;
import net.pellenor.elements.ArtifactDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FeatureSegmentXmlToTree {

    private final DataRef parentDataRef;

    // constructors //////////////////////////////////

    /**
     * Generic constructor.
     */
    public FeatureSegmentXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Default constructor.
     */
    public FeatureSegmentXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    // importing ////////////////////////////////////

    @SuppressWarnings("unused")
    public FeatureSegmentTree importFull(Element featureSegmentXml) {
        FeatureSegmentTree featureSegmentTree = new FeatureSegmentTree();

        AnchorDataRefXmlReader anchorDataRefXmlReader = new AnchorDataRefXmlReader();
        ArtifactDataRefXmlReader artifactDataRefXmlReader = new ArtifactDataRefXmlReader();

        // Child tags other than the three below are skipped. A repeated tag calls its setter
        // again, so the last occurrence wins. A missing tag leaves that property as the new tree
        // had it.
        for (Element element : XmlElementReader.getChildElements(featureSegmentXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("anchorHook")) {
                featureSegmentTree.setAnchorHook(anchorDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("artifact")) {
                featureSegmentTree.setArtifact(artifactDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("content")) {
                featureSegmentTree.setContent(XmlElementReader.getElementText(element));
            }
        }

        return featureSegmentTree;
    }

}
