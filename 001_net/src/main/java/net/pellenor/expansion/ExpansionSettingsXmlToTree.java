/*
 * Builds an expansion settings tree from its XML element by walking the direct children once and
 * dispatching on tag name. Text values and resource references go straight into setters. Each
 * child-list container is handed to a helper that reads every child with the matching per-type
 * converter, giving that converter the settings tree's data ref as parent. Three list containers
 * are accepted under two spellings, and unrecognised tags are skipped without error.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionSettingsXmlToTree {
    private final DataRef parentDataRef;

    public ExpansionSettingsXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Used by the reader paths, which build trees with no parent; the field then holds
     * NullDataRef.EMPTY_DATA_REF.
     */
    public ExpansionSettingsXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpansionSettingsTree importFull(Element expansionSettingsXml) {
        ExpansionSettingsTree expansionSettingsTree = new ExpansionSettingsTree();
        // One reference reader serves every child of an expansionResources element through the
        // method reference below.
        ExpansionResourceDataRefXmlReader expansionResourceDataRefXmlReader = new ExpansionResourceDataRefXmlReader();
        // Child order decides what each container helper sees: expansionSettingsTree.getDataRef()
        // is read when the container is reached, after only the earlier siblings have been
        // applied. A tag and its alternate spelling call the same setter, so if both occur, the
        // one later in the document is set last.
        for (Element element : XmlElementReader.getChildElements(expansionSettingsXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("modelDirectory")) {
                expansionSettingsTree.setModelDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("expansionDirectory")) {
                expansionSettingsTree.setExpansionDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("expansionResources")) {
                // mapChildElements calls parseDataRef once per child element of expansionResources
                // and passes the results to the setter.
                expansionSettingsTree.setExpansionResources(XmlElementReader.mapChildElements(element,
                                                                                              expansionResourceDataRefXmlReader::parseDataRef));
            } else if (tagName.equals("expansions")) {
                expansionSettingsTree.setProgramExpansions(importProgramExpansions(element, expansionSettingsTree));
            } else if (tagName.equals("settingsDirectories")) {
                expansionSettingsTree.setSettingsDirectorys(importSettingsDirectorys(element, expansionSettingsTree));
            } else if (tagName.equals("expansionOptions")) {
                expansionSettingsTree.setExpansionOptions(importExpansionOptions(element, expansionSettingsTree));
            } else if (tagName.equals("modelDirectories")) {
                expansionSettingsTree.setModelDirectories(importModelDirectories(element, expansionSettingsTree));
            } else if (tagName.equals("programExpansions")) {
                // tolerate alternate tag name
                expansionSettingsTree.setProgramExpansions(importProgramExpansions(element, expansionSettingsTree));
            } else if (tagName.equals("settingsDirectorys")) {
                // tolerate alternate tag name
                expansionSettingsTree.setSettingsDirectorys(importSettingsDirectorys(element, expansionSettingsTree));
            } else if (tagName.equals("modelDirectorys")) {
                // tolerate alternate tag name
                expansionSettingsTree.setModelDirectories(importModelDirectories(element, expansionSettingsTree));
            }
        }
        return expansionSettingsTree;
    }

    /**
     * Creates one converter for the whole container and reads every direct child element as a
     * program expansion, whatever its tag, in document order. An empty container gives an empty
     * list. The other three helpers do the same for their own tree types.
     */
    private List<ProgramExpansionTree> importProgramExpansions(Element containerElement, ExpansionSettingsTree expansionSettingsTree) {
        List<ProgramExpansionTree> programExpansionTreeList = new ArrayList<>();
        // The child converter gets the settings tree's data ref at this moment, not the
        // parentDataRef field.
        ProgramExpansionXmlToTree programExpansionXmlToTree = new ProgramExpansionXmlToTree(expansionSettingsTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ProgramExpansionTree programExpansionTree = programExpansionXmlToTree.importFull(element);
            programExpansionTreeList.add(programExpansionTree);
        }
        return programExpansionTreeList;
    }

    private List<SettingsDirectoryTree> importSettingsDirectorys(Element containerElement, ExpansionSettingsTree expansionSettingsTree) {
        List<SettingsDirectoryTree> settingsDirectoryTreeList = new ArrayList<>();
        SettingsDirectoryXmlToTree settingsDirectoryXmlToTree = new SettingsDirectoryXmlToTree(expansionSettingsTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            SettingsDirectoryTree settingsDirectoryTree = settingsDirectoryXmlToTree.importFull(element);
            settingsDirectoryTreeList.add(settingsDirectoryTree);
        }
        return settingsDirectoryTreeList;
    }

    private List<ExpansionOptionTree> importExpansionOptions(Element containerElement, ExpansionSettingsTree expansionSettingsTree) {
        List<ExpansionOptionTree> expansionOptionTreeList = new ArrayList<>();
        ExpansionOptionXmlToTree expansionOptionXmlToTree = new ExpansionOptionXmlToTree(expansionSettingsTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ExpansionOptionTree expansionOptionTree = expansionOptionXmlToTree.importFull(element);
            expansionOptionTreeList.add(expansionOptionTree);
        }
        return expansionOptionTreeList;
    }

    private List<ModelDirectoryTree> importModelDirectories(Element containerElement, ExpansionSettingsTree expansionSettingsTree) {
        List<ModelDirectoryTree> modelDirectoryTreeList = new ArrayList<>();
        ModelDirectoryXmlToTree modelDirectoryXmlToTree = new ModelDirectoryXmlToTree(expansionSettingsTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ModelDirectoryTree modelDirectoryTree = modelDirectoryXmlToTree.importFull(element);
            modelDirectoryTreeList.add(modelDirectoryTree);
        }
        return modelDirectoryTreeList;
    }
}
