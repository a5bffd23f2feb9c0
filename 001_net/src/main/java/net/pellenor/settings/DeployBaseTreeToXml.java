/*
 * Writes a deploy-base tree as one XML element whose children are its fields in a fixed order.
 * Links are written by the matching reference writers. exportFull and exportKernel give identical
 * output, because both delegate to exportDetails.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DeployBaseTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to deployBase. setTagName changes the root element name for all later exports but
     * not the child tags.
     */
    private String tagName;

    public DeployBaseTreeToXml(ElementBuilder elementBuilder){
        this.elementBuilder = elementBuilder;
        this.tagName = "deployBase";
    }

    public Element exportFull(DeployBaseTree deployBaseTree){
        return exportDetails(deployBaseTree);
    }

    public Element exportKernel(DeployBaseTree deployBaseTree){
        return exportDetails(deployBaseTree);
    }

    public Element exportDetails(DeployBaseTree deployBaseTree){
        // The name is passed to the builder together with the tag instead of being added as a
        // child field.
        Element deployBaseXml = elementBuilder.createDataElement(tagName, deployBaseTree.getName());

        NsfBaseDataRefXmlWriter nsfBaseRefWriter = new NsfBaseDataRefXmlWriter(elementBuilder);
        SubspaceDataRefXmlWriter subspaceRefWriter = new SubspaceDataRefXmlWriter(elementBuilder);
        DeployBaseTypeDataRefXmlWriter deployBaseTypeRefWriter = new DeployBaseTypeDataRefXmlWriter(elementBuilder);

        // The append order fixes the output order: nsfBase, subspace, baseRoot, basePort, version,
        // description, type.
        deployBaseXml.appendChild(nsfBaseRefWriter.createDataRefField("nsfBase", deployBaseTree.getNsfBase()));
        deployBaseXml.appendChild(subspaceRefWriter.createDataRefField("subspace", deployBaseTree.getSubspace()));
        deployBaseXml.appendChild(elementBuilder.createTextField("baseRoot", deployBaseTree.getBaseRoot()));
        // The port may be null, since the tree leaves it unset by default; the builder decides how
        // that is written.
        deployBaseXml.appendChild(elementBuilder.createNumberField("basePort", deployBaseTree.getBasePort()));
        deployBaseXml.appendChild(elementBuilder.createTextField("version", deployBaseTree.getVersion()));
        deployBaseXml.appendChild(elementBuilder.createTextField("description", deployBaseTree.getDescription()));
        deployBaseXml.appendChild(deployBaseTypeRefWriter.createDataRefField("type", deployBaseTree.getType()));

        return deployBaseXml;
    }

    public void setTagName(String tagName){
        this.tagName = tagName;
    }
}
