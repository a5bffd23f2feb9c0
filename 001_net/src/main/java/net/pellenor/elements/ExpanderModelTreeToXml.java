/*
 * Renders an ExpanderModelTree as an XML element. The element's tag is tagName, which defaults to
 * "expanderModel", and it carries the model name via createDataElement. Four text-field children
 * hold fullName, version, description and disabled. The full and kernel exports both delegate to
 * exportDetails.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderModelTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Mutable. setTagName affects only exports made after the call.
     */
    private String tagName;

    public ExpanderModelTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expanderModel";
    }

    public Element exportFull(ExpanderModelTree expanderModelTree) {
        return exportDetails(expanderModelTree);
    }

    /**
     * The kernel and full exports build the same element: the name plus the fullName, version,
     * description and disabled fields.
     */
    public Element exportKernel(ExpanderModelTree expanderModelTree) {
        return exportDetails(expanderModelTree);
    }

    public Element exportDetails(ExpanderModelTree expanderModelTree) {
        Element expanderModelXml = elementBuilder.createDataElement(tagName, expanderModelTree.getName());

        // Children are appended in a fixed order, but ExpanderModelXmlToTree dispatches on tag
        // names, so reading them back does not depend on that order.
        expanderModelXml.appendChild(elementBuilder.createTextField("fullName", expanderModelTree.getFullName()));
        expanderModelXml.appendChild(elementBuilder.createTextField("version", expanderModelTree.getVersion()));
        expanderModelXml.appendChild(elementBuilder.createTextField("description", expanderModelTree.getDescription()));
        expanderModelXml.appendChild(elementBuilder.createTextField("disabled", expanderModelTree.getDisabled()));
        return expanderModelXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
