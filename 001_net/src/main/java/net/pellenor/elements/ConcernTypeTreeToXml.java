package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Exports any ConcernTypeTree object into XML.
 */
public class ConcernTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public ConcernTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // The default root tag is "concernType". setTagName changes it for later exports only.
        tagName = "concernType";
    }

    /**
     * A concern type has no child elements, so the full, kernel and details exports all produce
     * the same element.
     */
    public Element exportFull(ConcernTypeTree concernTypeTree) {
        return exportDetails(concernTypeTree);
    }

    /**
     * Writes a new instance of <concernType> into a new DOM document and returns
     * its root element for further processing (i.e. adding sub elements to the tree).
     *
     * @param concernTypeTree a ConcernTypeTree that holds all data for the export
     * @return an org.w3c.dom.Element representing ConcernTypeTree's root element
     */
    public Element exportKernel(ConcernTypeTree concernTypeTree) {
        return exportDetails(concernTypeTree);
    }

    /**
     * Creates the XML element with the name and description of the given tree.
     *
     * @param concernTypeTree a ConcernTypeTree that holds all data for the export
     * @return the created XML element
     */
    public Element exportDetails(ConcernTypeTree concernTypeTree) {
        // The tag name can be changed; ConcernTypeXmlToTree does not check the tag, so a renamed
        // element still reads back.
        Element concernTypeXml = elementBuilder.createDataElement(tagName, concernTypeTree.getName());

        // The child tag must stay "description" for ConcernTypeXmlToTree to read it back.
        concernTypeXml.appendChild(elementBuilder.createTextField("description", concernTypeTree.getDescription()));

        return concernTypeXml;
    }

    /**
     * Use this method to give the root XML element of ConcernTypeTree a
     * custom name. The XML Tag Name is by default 'concernType'.
     *
     * @param tagName the name which should appear in XML as the root tag name for <ConcernType>...</ConcernType>
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
