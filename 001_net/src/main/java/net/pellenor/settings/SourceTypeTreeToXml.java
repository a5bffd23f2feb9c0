/*
 * Builds the XML element for one source type tree: a data element named after the tree, with
 * subdir and description text children. exportFull and exportKernel both delegate to
 * exportDetails, so they give the same element.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SourceTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Tag of the outer element; it starts as sourceType and can be changed with setTagName before
     * exporting.
     */
    private String tagName;

    public SourceTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "sourceType";
    }

    public Element exportFull(SourceTypeTree sourceTypeTree) {
        return exportDetails(sourceTypeTree);
    }

    public Element exportKernel(SourceTypeTree sourceTypeTree) {
        return exportDetails(sourceTypeTree);
    }

    public Element exportDetails(SourceTypeTree sourceTypeTree) {
        Element sourceTypeXml = this.elementBuilder.createDataElement(this.tagName, sourceTypeTree.getName());

        Element subdirXml = this.elementBuilder.createTextField("subdir", sourceTypeTree.getSubdir());
        sourceTypeXml.appendChild(subdirXml);

        Element descriptionXml = this.elementBuilder.createTextField("description", sourceTypeTree.getDescription());
        sourceTypeXml.appendChild(descriptionXml);

        return sourceTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
