/*
 * Writes an ExpansionConfigurationTree as a DOM element through a shared ElementBuilder.
 * exportDetails builds the root element from the tree's name and appends one data-reference child
 * for each of six references, each written by its own typed writer. exportFull also adds a
 * programs container holding each program's full export, while exportKernel stops at the details.
 * The root tag defaults to expansionConfiguration and can be changed with setTagName before
 * exporting.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionConfigurationTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Not final so that setTagName can change it; the change affects only elements that
     * exportDetails and its callers build afterwards.
     */
    private String tagName;

    public ExpansionConfigurationTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expansionConfiguration";
    }

    /**
     * Programs are appended after the six reference children, so they form the last child; its
     * tag, like the reference tags, matches what ExpansionConfigurationXmlToTree reads back.
     */
    public Element exportFull(ExpansionConfigurationTree expansionConfigurationTree) {
        Element expansionConfigurationXml = exportDetails(expansionConfigurationTree);
        expansionConfigurationXml.appendChild(exportPrograms(expansionConfigurationTree.getPrograms()));
        return expansionConfigurationXml;
    }

    public Element exportKernel(ExpansionConfigurationTree expansionConfigurationTree) {
        return exportDetails(expansionConfigurationTree);
    }

    /**
     * The child order is fixed here, but the reader dispatches by tag name, not by position.
     */
    public Element exportDetails(ExpansionConfigurationTree expansionConfigurationTree) {
        Element expansionConfigurationXml = elementBuilder.createDataElement(tagName, expansionConfigurationTree.getName());

        ApplicationInstanceDataRefXmlWriter applicationInstanceDataRefXmlWriter =
                new ApplicationInstanceDataRefXmlWriter(elementBuilder);
        ApplicationExpansionSettingsDataRefXmlWriter  applicationExpansionSettingsDataRefXmlWriter =
                new ApplicationExpansionSettingsDataRefXmlWriter(elementBuilder);
        ExpansionSettingsDataRefXmlWriter  expansionSettingsDataRefXmlWriter =
                new ExpansionSettingsDataRefXmlWriter(elementBuilder);
        NsfInstallationDataRefXmlWriter  nsfInstallationDataRefXmlWriter =
                new NsfInstallationDataRefXmlWriter(elementBuilder);
        ExpansionGoalDataRefXmlWriter  expansionGoalDataRefXmlWriter =
                new ExpansionGoalDataRefXmlWriter(elementBuilder);
        DataRegistryDataRefXmlWriter  dataRegistryDataRefXmlWriter =
                new DataRegistryDataRefXmlWriter(elementBuilder);

        expansionConfigurationXml.appendChild(
                applicationInstanceDataRefXmlWriter.createDataRefField("applicationInstance",
                        expansionConfigurationTree.getApplicationInstance()));

        expansionConfigurationXml.appendChild(
                applicationExpansionSettingsDataRefXmlWriter.createDataRefField("applicationExpansionSettings",
                        expansionConfigurationTree.getApplicationExpansionSettings()));

        expansionConfigurationXml.appendChild(
                expansionSettingsDataRefXmlWriter.createDataRefField("expansionSettings",
                        expansionConfigurationTree.getExpansionSettings()));

        expansionConfigurationXml.appendChild(
                nsfInstallationDataRefXmlWriter.createDataRefField("nsfInstallation",
                        expansionConfigurationTree.getNsfInstallation()));

        expansionConfigurationXml.appendChild(
                expansionGoalDataRefXmlWriter.createDataRefField("expansionGoal",
                        expansionConfigurationTree.getExpansionGoal()));

        expansionConfigurationXml.appendChild(
                dataRegistryDataRefXmlWriter.createDataRefField("dataRegistry",
                        expansionConfigurationTree.getDataRegistry()));

        return expansionConfigurationXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * An empty program list still yields an empty programs element, and a null list throws
     * NullPointerException. One ProgramTreeToXml writer is reused for every program.
     */
    private Element exportPrograms(List<ProgramTree> programTreeList) {
        Element containerElement = elementBuilder.createElement("programs");
        ProgramTreeToXml programTreeToXml = new ProgramTreeToXml(elementBuilder);
        for (ProgramTree programTree : programTreeList) {
            containerElement.appendChild(programTreeToXml.exportFull(programTree));
        }
        return containerElement;
    }

}
