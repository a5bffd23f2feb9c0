/*
 * Builds a DOM element for a flow option type: a data element named by the tree, with one
 * "description" text field as its child. exportFull and exportKernel both delegate to
 * exportDetails, so all three give the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Exports a FlowOptionTypeTree to an XML element.
 */
public class FlowOptionTypeTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Set to "flowOptionType" by default. setTagName affects later exports only, not elements
     * already built.
     */
    private String tagName;

    public FlowOptionTypeTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "flowOptionType";
    }

    public Element exportFull(final FlowOptionTypeTree flowOptionTypeTree) {
        return exportDetails(flowOptionTypeTree);
    }

    public Element exportKernel(final FlowOptionTypeTree flowOptionTypeTree) {
        return exportDetails(flowOptionTypeTree);
    }

    public Element exportDetails(final FlowOptionTypeTree flowOptionTypeTree) {
        final Element flowOptionTypeXml = elementBuilder.createDataElement(tagName, flowOptionTypeTree.getName());

        flowOptionTypeXml.appendChild(elementBuilder.createTextField("description", flowOptionTypeTree.getDescription()));

        return flowOptionTypeXml;
    }

    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }
}
