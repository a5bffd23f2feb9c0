/*
 * Parses one expansionConfiguration DOM element into an ExpansionConfigurationTree. The name comes
 * from the name attribute. Child elements are dispatched by tag to typed DataRef readers, one per
 * reference field, and a programs child becomes a list of ProgramTree objects through
 * ProgramXmlToTree. Tags that match no branch are ignored.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionConfigurationXmlToTree {

    private final DataRef parentDataRef;

    public ExpansionConfigurationXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * ExpansionConfigurationXmlReader uses this constructor, so its readers get
     * NullDataRef.EMPTY_DATA_REF as the stored reference.
     */
    public ExpansionConfigurationXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpansionConfigurationTree importFull(Element expansionConfigurationXml) {
        ExpansionConfigurationTree expansionConfigurationTree = new ExpansionConfigurationTree();

        // DOM getAttribute returns an empty string, not null, when the attribute is missing, so a
        // configuration without a name attribute gets an empty name.
        String name = expansionConfigurationXml.getAttribute("name");
        expansionConfigurationTree.setName(name);

        ApplicationInstanceDataRefXmlReader applicationInstanceDataRefXmlReader =
                new ApplicationInstanceDataRefXmlReader();
        ApplicationExpansionSettingsDataRefXmlReader applicationExpansionSettingsDataRefXmlReader =
                new ApplicationExpansionSettingsDataRefXmlReader();
        ExpansionSettingsDataRefXmlReader expansionSettingsDataRefXmlReader =
                new ExpansionSettingsDataRefXmlReader();
        NsfInstallationDataRefXmlReader nsfInstallationDataRefXmlReader =
                new NsfInstallationDataRefXmlReader();
        ExpansionGoalDataRefXmlReader expansionGoalDataRefXmlReader =
                new ExpansionGoalDataRefXmlReader();
        DataRegistryDataRefXmlReader dataRegistryDataRefXmlReader =
                new DataRegistryDataRefXmlReader();

        // Each child is handled as it is reached, and a repeated tag calls its setter again, so
        // the later one wins; for example, two programs elements leave only the second list.
        for (Element element : XmlElementReader.getChildElements(expansionConfigurationXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("applicationInstance")) {
                expansionConfigurationTree.setApplicationInstance(
                        applicationInstanceDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("applicationExpansionSettings")) {
                expansionConfigurationTree.setApplicationExpansionSettings(
                        applicationExpansionSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("expansionSettings")) {
                expansionConfigurationTree.setExpansionSettings(
                        expansionSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("nsfInstallation")) {
                expansionConfigurationTree.setNsfInstallation(
                        nsfInstallationDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("expansionGoal")) {
                expansionConfigurationTree.setExpansionGoal(
                        expansionGoalDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("dataRegistry")) {
                expansionConfigurationTree.setDataRegistry(
                        dataRegistryDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("programs")) {
                // The tree itself is passed so that importPrograms can hand its DataRef to the
                // program reader.
                expansionConfigurationTree.setPrograms(importPrograms(element, expansionConfigurationTree));
            }
        }

        return expansionConfigurationTree;
    }

    /**
     * One ProgramXmlToTree is built per programs element and reused for every child, constructed
     * with the configuration's DataRef as read at this moment. An empty container gives an empty
     * list.
     */
    private List<ProgramTree> importPrograms(Element containerElement, ExpansionConfigurationTree expansionConfigurationTree) {
        List<ProgramTree> programTreeList = new ArrayList<>();

        ProgramXmlToTree programXmlToTree = new ProgramXmlToTree(expansionConfigurationTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ProgramTree programTree = programXmlToTree.importFull(element);
            programTreeList.add(programTree);
        }

        return programTreeList;
    }

}
