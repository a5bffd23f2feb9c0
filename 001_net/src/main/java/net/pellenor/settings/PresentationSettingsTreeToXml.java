/*
 * Builds the XML element for a PresentationSettings tree. It starts from a data element named
 * after the tree and adds the version and description fields followed by three technology
 * references.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes {@link PresentationSettingsTree} objects to xml.
 */
public class PresentationSettingsTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "presentationSettings" and can be changed through setTagName.
     */
    private String tagName;

    public PresentationSettingsTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "presentationSettings";
    }

    /**
     * Full and kernel exports both delegate to exportDetails, so they produce the same element.
     */
    public Element exportFull(PresentationSettingsTree presentationSettingsTree) {
        return exportDetails(presentationSettingsTree);
    }

    public Element exportKernel(PresentationSettingsTree presentationSettingsTree) {
        return exportDetails(presentationSettingsTree);
    }

    public Element exportDetails(PresentationSettingsTree presentationSettingsTree) {
        // The child order is fixed: version, description, viewStyler, viewController,
        // remotingTarget.
        Element presentationSettingsXml = elementBuilder.createDataElement(tagName, presentationSettingsTree.getName());
        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);
        presentationSettingsXml.appendChild(elementBuilder.createTextField("version", presentationSettingsTree.getVersion()));
        presentationSettingsXml.appendChild(elementBuilder.createTextField("description", presentationSettingsTree.getDescription()));
        presentationSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("viewStyler", presentationSettingsTree.getViewStyler()));
        presentationSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("viewController", presentationSettingsTree.getViewController()));
        presentationSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("remotingTarget", presentationSettingsTree.getRemotingTarget()));
        return presentationSettingsXml;
    }

    /**
     * The change applies to exports made after the call; elements already built keep their tag.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
