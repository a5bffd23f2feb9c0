package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Export utility from InfrastructureTree objects to XML.
 *
 */
public class InfrastructureTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Defaults to "infrastructure". setTagName changes the element name for every later export
     * from this instance.
     */
    private String tagName;

    public InfrastructureTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "infrastructure";
    }

    /**
     * Export an InfrastructureTree to full XML format.
     *
     * @param infrastructureTree  the infrastructure tree to export to XML.
     *
     * @return the XML element with information regarding the infrastructure tree.
     */
    public Element exportFull(InfrastructureTree infrastructureTree) {
        // Full and kernel exports produce the same element, since Infrastructure has no child
        // elements to add.
        return exportDetails(infrastructureTree);
    }

    /**
     * Export an InfrastructureTree to kernel XML format.
     *
     * @param infrastructureTree  the infrastructure tree to export to XML.
     *
     * @return the XML element with information regarding the infrastructure tree.
     */
    public Element exportKernel(InfrastructureTree infrastructureTree) {
        return exportDetails(infrastructureTree);
    }

    /**
     * The name becomes the data element's identifier rather than a text field. The remaining
     * fields follow in this fixed order, each as a text field.
     */
    public Element exportDetails(InfrastructureTree infrastructureTree) {
        Element infrastructureXml = elementBuilder.createDataElement(tagName, infrastructureTree.getName());

        // properties
        infrastructureXml.appendChild(elementBuilder.createTextField("fullName", infrastructureTree.getFullName()));
        infrastructureXml.appendChild(elementBuilder.createTextField("version", infrastructureTree.getVersion()));
        infrastructureXml.appendChild(elementBuilder.createTextField("nsfRoot", infrastructureTree.getNsfRoot()));
        infrastructureXml.appendChild(elementBuilder.createTextField("expanders", infrastructureTree.getExpanders()));
        infrastructureXml.appendChild(elementBuilder.createTextField("basecomps", infrastructureTree.getBasecomps()));
        infrastructureXml.appendChild(elementBuilder.createTextField("webstyles", infrastructureTree.getWebstyles()));
        infrastructureXml.appendChild(elementBuilder.createTextField("descriptorBase", infrastructureTree.getDescriptorBase()));
        infrastructureXml.appendChild(elementBuilder.createTextField("expansionBase", infrastructureTree.getExpansionBase()));
        infrastructureXml.appendChild(elementBuilder.createTextField("deployBase", infrastructureTree.getDeployBase()));
        infrastructureXml.appendChild(elementBuilder.createTextField("description", infrastructureTree.getDescription()));
        infrastructureXml.appendChild(elementBuilder.createTextField("disabled", infrastructureTree.getDisabled()));

        return infrastructureXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
