/*
 * Exports an ExpandBaseTree as an XML element. The element is named by tagName, which defaults to
 * "expandBase", and carries the tree's name. exportFull and exportKernel both return the
 * exportDetails output. The child fields are always written in this order: shortName, nsfBase,
 * subspace, baseRoot, useAppId, description. References are written through the NsfBase and
 * Subspace DataRef writers, so an undefined reference becomes an undefined field instead of being
 * left out.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpandBaseTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Non-final: setTagName changes the element name for exports made after the call.
     */
    private String tagName;

    public ExpandBaseTreeToXml (ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expandBase";
    }

    public Element exportFull (ExpandBaseTree expandBaseTree) {
        return exportDetails(expandBaseTree);
    }

    public Element exportKernel (ExpandBaseTree expandBaseTree) {
        return exportDetails(expandBaseTree);
    }

    public Element exportDetails (ExpandBaseTree expandBaseTree) {
        Element expandBaseXml = elementBuilder.createDataElement(tagName, expandBaseTree.getName());

        NsfBaseDataRefXmlWriter nsfBaseDataRefXmlWriter = new NsfBaseDataRefXmlWriter(elementBuilder);

        SubspaceDataRefXmlWriter subspaceDataRefXmlWriter = new SubspaceDataRefXmlWriter(elementBuilder);

        // Basic info
        expandBaseXml.appendChild(elementBuilder.createTextField("shortName", expandBaseTree.getShortName()));

        // Writes the reference as its DataRef field only, not the referenced object's content.
        expandBaseXml.appendChild(nsfBaseDataRefXmlWriter.createDataRefField("nsfBase", expandBaseTree.getNsfBase()));

        expandBaseXml.appendChild(subspaceDataRefXmlWriter.createDataRefField("subspace", expandBaseTree.getSubspace()));

        expandBaseXml.appendChild(elementBuilder.createTextField("baseRoot", expandBaseTree.getBaseRoot()));

        expandBaseXml.appendChild(elementBuilder.createBooleanField("useAppId", expandBaseTree.getUseAppId()));

        expandBaseXml.appendChild(elementBuilder.createTextField("description", expandBaseTree.getDescription()));

        return expandBaseXml;
    }

    public void setTagName (String tagName) {
        this.tagName = tagName;
    }
}
