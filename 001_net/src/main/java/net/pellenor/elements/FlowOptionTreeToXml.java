/*
 * Builds a DOM element for a flow option. exportDetails creates a data element under the current
 * tag name, appends a "value" text field, then appends a "flowOptionType" reference field written
 * by FlowOptionTypeDataRefXmlWriter.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Exports a FlowOptionTree to an XML element.
 */
public class FlowOptionTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Set to "flowOption" in the constructor; setTagName changes the tag only for exports made
     * afterwards.
     */
    private String tagName;

    public FlowOptionTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "flowOption";
    }

    /**
     * Gives the same element as exportKernel, because both delegate to exportDetails.
     */
    public Element exportFull(final FlowOptionTree flowOptionTree) {
        return exportDetails(flowOptionTree);
    }

    public Element exportKernel(final FlowOptionTree flowOptionTree) {
        return exportDetails(flowOptionTree);
    }

    public Element exportDetails(final FlowOptionTree flowOptionTree) {
        final Element flowOptionXml = elementBuilder.createDataElement(tagName, flowOptionTree.getName());

        // A new writer is created on each call around the same element builder.
        final FlowOptionTypeDataRefXmlWriter flowOptionTypeDataRefXmlWriter = new FlowOptionTypeDataRefXmlWriter(elementBuilder);

        flowOptionXml.appendChild(elementBuilder.createTextField("value", flowOptionTree.getValue()));
        flowOptionXml.appendChild(flowOptionTypeDataRefXmlWriter.createDataRefField("flowOptionType", flowOptionTree.getFlowOptionType()));

        return flowOptionXml;
    }

    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }
}
