package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes an ElementTypeTree as XML under tagName, which defaults to "elementType".
 */
public class ElementTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public ElementTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "elementType";
    }

    /**
     * Cleanup runs only after all children are appended, so it also covers the options container.
     */
    public Element exportFull(ElementTypeTree elementTypeTree) {
        Element elementTypeXml = exportDetails(elementTypeTree);

        // export the options
        elementTypeXml.appendChild(exportOptions(elementTypeTree.getOptions()));

        // clean up any optional child elements that don't have any content
        elementBuilder.removeEmptyFields(elementTypeXml);
        // clean up any nodes which are labeled as empty nodes
        elementBuilder.removeUndefinedFields(elementTypeXml);

        return elementTypeXml;
    }

    public Element exportKernel(ElementTypeTree elementTypeTree) {
        Element elementTypeXml = exportDetails(elementTypeTree);

        // export the options
        elementTypeXml.appendChild(exportOptions(elementTypeTree.getOptions()));

        // clean up any optional child elements that don't have any content
        elementBuilder.removeEmptyFields(elementTypeXml);
        // clean up any nodes which are labeled as empty nodes
        elementBuilder.removeUndefinedFields(elementTypeXml);

        return elementTypeXml;
    }

    public Element exportDetails(ElementTypeTree elementTypeTree) {
        // The name goes into the data element itself. Component and canonicalName become text
        // child fields.
        Element elementTypeXml = elementBuilder.createDataElement(tagName, elementTypeTree.getName());

        new DataRefXmlWriter(elementBuilder);

        // export the component
        elementTypeXml.appendChild(elementBuilder.createTextField("component", elementTypeTree.getComponent()));

        // export the canonical name
        elementTypeXml.appendChild(elementBuilder.createTextField("canonicalName", elementTypeTree.getCanonicalName()));

        return elementTypeXml;
    }

    /**
     * Changes the root tag for all later exports from this instance. Exports already made keep the
     * old tag.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * The container is always created, even for an empty list. The export methods' cleanup runs
     * after it is appended.
     */
    private Element exportOptions(List<OptionTree> options) {
        Element containerElement = elementBuilder.createElement("options");

        // Each option is exported in full, in list order.
        OptionTreeToXml optionTreeToXml = new OptionTreeToXml(elementBuilder);

        options.stream()
                .map(optionTreeToXml::exportFull)
                .forEach(containerElement::appendChild);

        return containerElement;
    }
}
