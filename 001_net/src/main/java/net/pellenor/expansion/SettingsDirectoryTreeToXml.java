/*
 * Renders a SettingsDirectoryTree as an XML element. The tag defaults to settingsDirectory and can
 * be changed with setTagName before exporting. exportDetails writes the directory text field and
 * both DataRef links. exportFull then strips empty and undefined fields, while exportKernel
 * returns the details unchanged. Id and name are not written as fields by this code.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SettingsDirectoryTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final, so that setTagName can override it; SettingsDirectoryXmlWriter always uses the
     * default.
     */
    private String tagName;

    public SettingsDirectoryTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "settingsDirectory";
    }

    public Element exportFull(SettingsDirectoryTree settingsDirectoryTree) {
        Element settingsDirectoryXml = this.exportDetails(settingsDirectoryTree);
        // Stripping happens only in exportFull, e.g. a tree without expansion settings loses that
        // child here but keeps it as written in exportKernel.
        this.elementBuilder.removeEmptyFields(settingsDirectoryXml);
        this.elementBuilder.removeUndefinedFields(settingsDirectoryXml);
        return settingsDirectoryXml;
    }

    public Element exportKernel(SettingsDirectoryTree settingsDirectoryTree) {
        return this.exportDetails(settingsDirectoryTree);
    }

    public Element exportDetails(SettingsDirectoryTree settingsDirectoryTree) {
        Element settingsDirectoryXml = this.elementBuilder.createElement(this.tagName);
        // The per-call writers share this builder, so every child is created by the same builder
        // as the parent element.
        ExpansionSettingsDataRefXmlWriter expansionSettingsDataRefXmlWriter = new ExpansionSettingsDataRefXmlWriter(this.elementBuilder);
        ApplicationExpansionSettingsDataRefXmlWriter applicationExpansionSettingsDataRefXmlWriter = new ApplicationExpansionSettingsDataRefXmlWriter(this.elementBuilder);
        // The directory, expansionSettings and applicationExpansionSettings fields are written, in
        // this order.
        settingsDirectoryXml.appendChild(this.elementBuilder.createTextField("directory", settingsDirectoryTree.getDirectory()));
        settingsDirectoryXml.appendChild(expansionSettingsDataRefXmlWriter.createDataRefField("expansionSettings", settingsDirectoryTree.getExpansionSettings()));
        settingsDirectoryXml.appendChild(applicationExpansionSettingsDataRefXmlWriter.createDataRefField("applicationExpansionSettings", settingsDirectoryTree.getApplicationExpansionSettings()));
        return settingsDirectoryXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
