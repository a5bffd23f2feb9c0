/*
 * Renders a CustomFeature tree as a single data element holding only its name; the full and kernel
 * exports are identical, and the tag is customFeature until setTagName changes it for later
 * exports.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Converts custom feature trees to XML elements.
 */
public class CustomFeatureTreeToXml {

    private final ElementBuilder elementBuilder;

    private String tagName;

    public CustomFeatureTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "customFeature";
    }

    public Element exportFull(CustomFeatureTree customFeatureTree) {
        return exportDetails(customFeatureTree);
    }

    public Element exportKernel(CustomFeatureTree customFeatureTree) {
        return exportDetails(customFeatureTree);
    }

    public Element exportDetails(CustomFeatureTree customFeatureTree) {
        // Id and expansion are not passed in, so a round trip through XML keeps only the name.
        Element customFeatureXml = elementBuilder.createDataElement(this.tagName, customFeatureTree.getName());
        return customFeatureXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
