/*
 * Renders an ArtifactTree as DOM elements created through one ElementBuilder. exportDetails writes
 * the artifact's own fields as child elements, and exportFull adds container elements holding each
 * custom insertion and feature segment. exportKernel returns the details alone so the children can
 * be saved elsewhere. The outer tag defaults to artifact and can be changed with setTagName before
 * exporting.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.expansion.ElementInstanceDataRefXmlWriter;
import net.pellenor.expansion.FeatureSegmentTree;
import net.pellenor.expansion.FeatureSegmentTreeToXml;
import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/** Converts an <code>ArtifactTree</code> instance to an XML Dom structure  */
public class ArtifactTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final so callers can rename the outer element; it is read on each exportDetails call.
     */
    private String tagName;

    public ArtifactTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "artifact";
    }

    /** Same as <code>exportDetails</code> followed by the custom insertions and feature segments. */
    public Element exportFull(ArtifactTree artifactTree) {
        Element artifactXml = exportDetails(artifactTree);
        // The containers are appended after the detail fields, so they are the last children; an
        // empty list still produces an empty container element.
        artifactXml.appendChild(exportCustomInsertions(artifactTree.getCustomInsertions()));
        artifactXml.appendChild(exportFeatureSegments(artifactTree.getFeatureSegments()));
        return artifactXml;
    }

    /** Exports the core data for the <code>ArtifactTree</code> instance. */
    public Element exportKernel(ArtifactTree artifactTree) {
        return exportDetails(artifactTree);
    }

    /** Exports all the static details for this Artifact not in a referenced model file. */
    public Element exportDetails(ArtifactTree artifactTree) {
        // The name is passed to createDataElement with the tag; no expansion reference is written,
        // since ArtifactXmlToTree takes the expansion from its constructor argument.
        Element artifactXml = elementBuilder.createDataElement(tagName, artifactTree.getName());
        new DataRefXmlWriter(elementBuilder);
        ExpanderDataRefXmlWriter expanderDataRefXmlWriter = new ExpanderDataRefXmlWriter(elementBuilder);
        ElementInstanceDataRefXmlWriter elementInstanceDataRefXmlWriter = new ElementInstanceDataRefXmlWriter(elementBuilder);
        // Children are written as expander, content, artifactFile, artifactHarvestFile,
        // elementInstance; ArtifactXmlToTree matches them by tag name, so reading back does not
        // depend on this order.
        artifactXml.appendChild(expanderDataRefXmlWriter.createDataRefField("expander", artifactTree.getExpander()));
        artifactXml.appendChild(elementBuilder.createTextField("content", artifactTree.getContent()));
        artifactXml.appendChild(elementBuilder.createTextField("artifactFile", artifactTree.getArtifactFile()));
        artifactXml.appendChild(elementBuilder.createTextField("artifactHarvestFile", artifactTree.getArtifactHarvestFile()));
        artifactXml.appendChild(elementInstanceDataRefXmlWriter.createDataRefField("elementInstance", artifactTree.getElementInstance()));
        return artifactXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /** Export out to an xml structure reflecting <code>customInsertionTreeList</code>. */
    private Element exportCustomInsertions(List<CustomInsertionTree> customInsertionTreeList) {
        Element containerElement = elementBuilder.createElement("customInsertions");
        CustomInsertionTreeToXml customInsertionTreeToXml = new CustomInsertionTreeToXml(elementBuilder);
        // The list must be non-null; each entry is exported with its converter's exportFull.
        for (CustomInsertionTree customInsertionTree : customInsertionTreeList) {
            containerElement.appendChild(customInsertionTreeToXml.exportFull(customInsertionTree));
        }
        return containerElement;
    }

    /** Export out to an xml structure reflecting <code>featureSegmentTreeList</code>. */
    private Element exportFeatureSegments(List<FeatureSegmentTree> featureSegmentTreeList) {
        Element containerElement = elementBuilder.createElement("featureSegments");
        FeatureSegmentTreeToXml featureSegmentTreeToXml = new FeatureSegmentTreeToXml(elementBuilder);
        for (FeatureSegmentTree featureSegmentTree : featureSegmentTreeList) {
            containerElement.appendChild(featureSegmentTreeToXml.exportFull(featureSegmentTree));
        }
        return containerElement;
    }

}
