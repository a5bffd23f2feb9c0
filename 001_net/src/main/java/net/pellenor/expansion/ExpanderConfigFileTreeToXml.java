package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes an ExpanderConfigFileTree as one XML element, named by tagName.
 */
public class ExpanderConfigFileTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    /**
     * Construct a ExpanderConfigFileTreeToXml with an XML ElementBuilder.
     *
     * @param elementBuilder the builder used to construct XML Elements
     */
    public ExpanderConfigFileTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // Default tag. setTagName changes it for later exports from this instance.
        this.tagName = "expanderConfigFile";
    }

    /**
     * Export the fields for ExpanderConfigFileTree.
     *
     * @param expanderConfigFileTree the ExpanderConfigFileTree to export
     * @return the XML Element with the expanderConfigFileTree field values
     */
    public Element exportFull(ExpanderConfigFileTree expanderConfigFileTree) {
        // exportFull and exportKernel both return exactly what exportDetails builds.
        return exportDetails(expanderConfigFileTree);
    }

    /**
     * Export the kernel fields for a ExpanderConfigFile.
     *
     * @param expanderConfigFileTree the ExpanderConfigFileTree to export
     * @return the XML Element with the expanderConfigFileTree kernel field values
     */
    public Element exportKernel(ExpanderConfigFileTree expanderConfigFileTree) {
        return exportDetails(expanderConfigFileTree);
    }

    /**
     * Export the location and the ApplicationExpansionSettings reference for ExpanderConfigFileTree.
     * The reference is exported as its name.
     *
     * @param expanderConfigFileTree the ExpanderConfigFileTree to export
     * @return the XML Element with the expanderConfigFileTree field values
     */
    public Element exportDetails(ExpanderConfigFileTree expanderConfigFileTree) {
        Element expanderConfigFileXml = elementBuilder.createElement(tagName);

        ApplicationExpansionSettingsDataRefXmlWriter applicationExpansionSettingsDataRefXmlWriter = new ApplicationExpansionSettingsDataRefXmlWriter(elementBuilder);

        // Children are appended in this order: location first, then applicationExpansionSettings.
        expanderConfigFileXml.appendChild(elementBuilder.createTextField("location", expanderConfigFileTree.getLocation()));
        // Only location and this reference are written. The name, id and nsfInstallation do not
        // appear in the element.
        expanderConfigFileXml.appendChild(applicationExpansionSettingsDataRefXmlWriter.createDataRefField("applicationExpansionSettings", expanderConfigFileTree.getApplicationExpansionSettings()));

        return expanderConfigFileXml;
    }

    /**
     * Takes effect only for exports made after this call; elements already built keep their tag.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
