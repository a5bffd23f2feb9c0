/*
 * Turns an artifact DOM element into an ArtifactTree. The name comes from the element's name
 * attribute, the expansion reference from the constructor's parent DataRef, and the other fields
 * from child elements matched by tag name. Nested customInsertions and featureSegments containers
 * are converted by their own XmlToTree classes, which receive this artifact's DataRef as their
 * parent.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.ElementInstanceDataRefXmlReader;
import net.pellenor.expansion.FeatureSegmentTree;
import net.pellenor.expansion.FeatureSegmentXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/** Transforms an XML Dom structure into a <code>ArtifactTree</code>. */
public class ArtifactXmlToTree {
    /**
     * Becomes the expansion reference of every tree this instance imports; the no-argument
     * constructor uses NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;

    public ArtifactXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ArtifactXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /** Import full contents of XML element <code>artifactXml</code> as a <code>ArtifactTree</code>. */
    public ArtifactTree importFull(Element artifactXml) {
        ArtifactTree artifactTree = new ArtifactTree();
        String name = artifactXml.getAttribute("name");
        artifactTree.setName(name);
        // No tag handled below sets the expansion, so this is its only source.
        artifactTree.setExpansion(parentDataRef);
        new DataRefXmlReader();
        ExpanderDataRefXmlReader expanderDataRefXmlReader = new ExpanderDataRefXmlReader();
        ElementInstanceDataRefXmlReader elementInstanceDataRefXmlReader = new ElementInstanceDataRefXmlReader();
        // Tags may come in any order; unknown tags are ignored, and a repeated tag overwrites the
        // earlier value.
        for (Element element : XmlElementReader.getChildElements(artifactXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("expander")) {
                artifactTree.setExpander(expanderDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("content")) {
                artifactTree.setContent(XmlElementReader.getElementText(element));
            } else if (tagName.equals("artifactFile")) {
                artifactTree.setArtifactFile(XmlElementReader.getElementText(element));
            } else if (tagName.equals("artifactHarvestFile")) {
                artifactTree.setArtifactHarvestFile(XmlElementReader.getElementText(element));
            } else if (tagName.equals("elementInstance")) {
                artifactTree.setElementInstance(elementInstanceDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("customInsertions")) {
                // The containers get artifactTree.getDataRef() when their tag is reached, by which
                // point the name and expansion are already set.
                artifactTree.setCustomInsertions(importCustomInsertions(element, artifactTree));
            } else if (tagName.equals("featureSegments")) {
                artifactTree.setFeatureSegments(importFeatureSegments(element, artifactTree));
            }
        }
        return artifactTree;
    }

    /** Import contents of XML element <code>containerElement</code> as a <code>List<CustomInsertionTree></code>,
     * assuming that the element is of a type <code>customInsertions</code>. */
    private List<CustomInsertionTree> importCustomInsertions(Element containerElement, ArtifactTree artifactTree) {
        List<CustomInsertionTree> customInsertionTreeList = new ArrayList<>();
        // One converter serves every child, each receiving this artifact's DataRef as parent;
        // every child element is converted regardless of its tag.
        CustomInsertionXmlToTree customInsertionXmlToTree = new CustomInsertionXmlToTree(artifactTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            CustomInsertionTree customInsertionTree = customInsertionXmlToTree.importFull(element);
            customInsertionTreeList.add(customInsertionTree);
        }
        return customInsertionTreeList;
    }

    /** Import contents of XML element <code>containerElement</code> as a <code>List<FeatureSegmentTree></code>,
     * assuming that the element is of a type <code>featureSegments</code>. */
    private List<FeatureSegmentTree> importFeatureSegments(Element containerElement, ArtifactTree artifactTree) {
        List<FeatureSegmentTree> featureSegmentTreeList = new ArrayList<>();
        // Same as importCustomInsertions, for feature segments.
        FeatureSegmentXmlToTree featureSegmentXmlToTree = new FeatureSegmentXmlToTree(artifactTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            FeatureSegmentTree featureSegmentTree = featureSegmentXmlToTree.importFull(element);
            featureSegmentTreeList.add(featureSegmentTree);
        }
        return featureSegmentTreeList;
    }

}
