/*
 * Writes a CustomInsertionTree as an XML element, tagged customInsertion by default. The tree's
 * name goes to the builder's data element, with child fields for the anchor and feature references
 * and the content text.
 */
package net.pellenor.elements;

import net.pellenor.expansion.CustomFeatureDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CustomInsertionTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * This changes only through setTagName, and a new tag applies to every later export.
     */
    private String tagName;

    public CustomInsertionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "customInsertion";
    }

    public Element exportFull(CustomInsertionTree customInsertionTree) {
        // Full export and kernel export produce the same element.
        return exportDetails(customInsertionTree);
    }

    public Element exportKernel(CustomInsertionTree customInsertionTree) {
        return exportDetails(customInsertionTree);
    }

    public Element exportDetails(CustomInsertionTree customInsertionTree) {
        Element customInsertionXml = elementBuilder.createDataElement(tagName, customInsertionTree.getName());
        // New reference writers are built on each export from the shared builder, and the children
        // are appended in the order anchor, feature, content.
        CustomAnchorDataRefXmlWriter customAnchorXmlWriter = new CustomAnchorDataRefXmlWriter(elementBuilder);
        CustomFeatureDataRefXmlWriter customFeatureXmlWriter = new CustomFeatureDataRefXmlWriter(elementBuilder);
        customInsertionXml.appendChild(customAnchorXmlWriter.createDataRefField("customAnchor", customInsertionTree.getCustomAnchor()));
        customInsertionXml.appendChild(customFeatureXmlWriter.createDataRefField("customFeature", customInsertionTree.getCustomFeature()));
        customInsertionXml.appendChild(elementBuilder.createTextField("content", customInsertionTree.getContent()));
        return customInsertionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
