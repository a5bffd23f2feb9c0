/*
 * Renders a SourceBaseTree as a DOM element created by the shared ElementBuilder. The result is a
 * data element named by tagName and given the tree's name, followed by child fields for shortName,
 * nsfBase, subspace, baseRoot, version and description in that order. exportFull and exportKernel
 * both delegate to exportDetails, so they produce the same element, and the id is not written.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Converts SourceBase objects to Xml.
 */
public class SourceBaseTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "sourceBase"; setTagName affects only exports made after it is called.
     */
    private String tagName;

    public SourceBaseTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        tagName = "sourceBase";
    }

    public Element exportFull(SourceBaseTree sourceBaseTree)
    {
        return exportDetails(sourceBaseTree);
    }

    public Element exportKernel(SourceBaseTree sourceBaseTree)
    {
        return exportDetails(sourceBaseTree);
    }

    public Element exportDetails(SourceBaseTree sourceBaseTree)
    {
        Element sourceBaseXml = elementBuilder.createDataElement(tagName,
            sourceBaseTree.getName());
        // The writers are created on each call with the same builder, so their fields belong to
        // the same document as the parent element.
        NsfBaseDataRefXmlWriter nsfBaseDataRefXmlWriter = new NsfBaseDataRefXmlWriter(elementBuilder);
        SubspaceDataRefXmlWriter subspaceDataRefXmlWriter = new SubspaceDataRefXmlWriter(elementBuilder);

        sourceBaseXml.appendChild(elementBuilder.createTextField("shortName", sourceBaseTree.getShortName()));
        sourceBaseXml.appendChild(nsfBaseDataRefXmlWriter.createDataRefField("nsfBase", sourceBaseTree.getNsfBase()));
        sourceBaseXml.appendChild(subspaceDataRefXmlWriter.createDataRefField("subspace", sourceBaseTree.getSubspace()));
        sourceBaseXml.appendChild(elementBuilder.createTextField("baseRoot", sourceBaseTree.getBaseRoot()));
        sourceBaseXml.appendChild(elementBuilder.createTextField("version", sourceBaseTree.getVersion()));
        sourceBaseXml.appendChild(elementBuilder.createTextField("description", sourceBaseTree.getDescription()));

        return sourceBaseXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
}
