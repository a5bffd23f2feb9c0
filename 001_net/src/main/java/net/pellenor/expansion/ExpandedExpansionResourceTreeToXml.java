/*
 * Builds the XML element for an ExpandedExpansionResourceTree under a configurable tag name. The
 * full, kernel and details exports all produce the same element, which holds one child recording
 * the expansion resource reference.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
public class ExpandedExpansionResourceTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;


    public ExpandedExpansionResourceTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;

        // Default tag name, can be changed with setTagName.
        this.tagName = "expandedExpansionResource";
    }


    /**
     * Gives the same result as exportKernel, since both delegate to exportDetails.
     */
    public Element exportFull(ExpandedExpansionResourceTree expandedExpansionResourceTree) {

        return exportDetails(expandedExpansionResourceTree);
    }

    public Element exportKernel(ExpandedExpansionResourceTree expandedExpansionResourceTree) {

        return exportDetails(expandedExpansionResourceTree);
    }


    public Element exportDetails(ExpandedExpansionResourceTree expandedExpansionResourceTree) {

        Element expandedExpansionResourceXml = elementBuilder.createElement(tagName);



        // Only the expansion resource link is written; the id, the name and the expansion link are
        // not part of the element.
        ExpansionResourceDataRefXmlWriter expansionResourceDataRefXmlWriter = new ExpansionResourceDataRefXmlWriter(elementBuilder);

        expandedExpansionResourceXml.appendChild(expansionResourceDataRefXmlWriter.createDataRefField("expansionResource", expandedExpansionResourceTree.getExpansionResource()));


        return expandedExpansionResourceXml;
    }


    /**
     * The new name affects only elements exported after this call; elements already built keep
     * their tag.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
