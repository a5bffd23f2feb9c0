/*
 * Turns an expansion target element type tree into one XML element. Its tag defaults to
 * "expansionTargetElementType" and can be changed with setTagName, and its data is the tree's name
 * passed to the element builder. Full and kernel exports give the same element, because both
 * delegate to exportDetails, and no other tree field is written.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetElementTypeTreeToXml
{
    private final ElementBuilder elementBuilder;
    private String tagName;

    public ExpansionTargetElementTypeTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expansionTargetElementType";
    }

    public Element exportFull(final ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {
        return exportDetails(expansionTargetElementTypeTree);
    }

    public Element exportKernel(final ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {
        return exportDetails(expansionTargetElementTypeTree);
    }

    public Element exportDetails(final ExpansionTargetElementTypeTree expansionTargetElementTypeTree) {
        Element expansionTargetElementTypeXml = this.elementBuilder.createDataElement(this.tagName, expansionTargetElementTypeTree.getName());

        return expansionTargetElementTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
