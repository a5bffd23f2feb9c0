/*
 * Builds the XML element for a LayoutStyleTree: a data element named after the tree with a
 * description text field, under a tag that defaults to layoutStyle and can be changed.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayoutStyleTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;

    public LayoutStyleTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "layoutStyle";
    }

    public Element exportFull(LayoutStyleTree layoutStyleTree) {
        // Full and kernel exports produce the same element for layout styles.
        return this.exportDetails(layoutStyleTree);
    }

    public Element exportKernel(LayoutStyleTree layoutStyleTree) {
        return this.exportDetails(layoutStyleTree);
    }

    public Element exportDetails(LayoutStyleTree layoutStyleTree) {
        Element layoutStyleXml = this.elementBuilder.createDataElement(this.tagName, layoutStyleTree.getName());
        layoutStyleXml.appendChild(this.elementBuilder.createTextField("description", layoutStyleTree.getDescription()));
        return layoutStyleXml;
    }

    /**
     * Changes the tag used by later exports on this instance only.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
