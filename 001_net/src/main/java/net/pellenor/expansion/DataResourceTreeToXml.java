package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Turn a DataResourceTree into XML.
 */
public class DataResourceTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final, so setTagName can change the root tag after construction. The default is
     * "dataResource".
     */
    private String tagName;


    // ========================== Setup Methods ==========================

    public DataResourceTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "dataResource";
    }

    /**
     * This implementation exports the full xml for a DataResourceTree.
     * This implementation of export differs from Kernel's and Details' only in the included nested elements, if there were any.
     * @param dataResourceTree The DataResourceTree to be exported to xml
     * @return the newly created xml Element corresponding to the DataResourceTree
     */
    public Element exportFull(DataResourceTree dataResourceTree) {
        // With no nested elements, the full, kernel and details exports all give the same element.
        return exportDetails(dataResourceTree);
    }

    /**
     * This implementation exports the kernel xml for a DataResourceTree.
     * This implementation of export differs from Full's and Details' only in the included nested elements, if there were any.
     * @param dataResourceTree The DataResourceTree to be exported to xml
     * @return the newly created xml Element corresponding to the DataResourceTree
     */
    public Element exportKernel(DataResourceTree dataResourceTree) {
        return exportDetails(dataResourceTree);
    }

    /**
     * This implementation exports the details for a DataResourceTree.
     * This implementation of export differs from Full's and Kernel's only in the included nested elements, if there were any.
     * Transform the DataResourceTree's details into xml and return.
     * @param dataResourceTree The DataResourceTree for which details will be exported from.
     * @return The xml Element with all DataResourceTree details, but no nested elements.
     */
    public Element exportDetails(DataResourceTree dataResourceTree) {
        // The root tag is whatever tagName holds at call time. Only path and
        // elementTypeCanonicalName are written; the id and expansionResource never reach the XML.
        final Element dataResourceXml = elementBuilder.createElement(tagName);
        // Simple text fields
        dataResourceXml.appendChild(elementBuilder.createTextField("path", dataResourceTree.getPath()));
        dataResourceXml.appendChild(elementBuilder.createTextField("elementTypeCanonicalName", dataResourceTree.getElementTypeCanonicalName()));
        return dataResourceXml;
    }


    /**
     * Applies to every later export from this instance.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }



}
