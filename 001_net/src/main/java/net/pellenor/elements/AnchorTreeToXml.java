package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Takes an Anchor from the in-memory model to a DOM Element (and the child DOM Elements of the Anchor)
 * for use in the XML generation modules.
 *
 */
public class AnchorTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public AnchorTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // This is the default element name; call setTagName before exporting to change it.
        this.tagName = "anchor";
    }

    public Element exportFull(AnchorTree anchorTree) {
        return exportDetails(anchorTree);
    }

    /**
     * Produces the same element as exportFull, because an Anchor is written as a single element
     * that carries its name.
     */
    public Element exportKernel(AnchorTree anchorTree) {
        return exportDetails(anchorTree);
    }

    public Element exportDetails(AnchorTree anchorTree) {
        Element anchorXml = elementBuilder.createDataElement(this.tagName, anchorTree.getName());
        return anchorXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
