/*
 * Turns an expansion settings tree into a DOM element through one shared ElementBuilder.
 * exportDetails writes the two text fields and the expansionResources references under the
 * configurable root tag. exportKernel stops there, while exportFull adds four container elements,
 * one per child list, each filled by that child type's own converter using the same builder.
 * exportFull then moves expansionResources near the end and asks the builder to remove empty
 * fields. A tag name set through setTagName affects only elements built after the call.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExpansionSettingsTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Root tag read by exportDetails on every export; it starts as expansionSettings and is the
     * only state that changes after construction.
     */
    private String              tagName;

    public ExpansionSettingsTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expansionSettings";
    }

    public Element exportFull(ExpansionSettingsTree expansionSettingsTree) {
        Element expansionSettingsXml = exportDetails(expansionSettingsTree);
        expansionSettingsXml.appendChild(exportProgramExpansions(expansionSettingsTree.getProgramExpansions()));
        expansionSettingsXml.appendChild(exportSettingsDirectorys(expansionSettingsTree.getSettingsDirectorys()));
        expansionSettingsXml.appendChild(exportExpansionOptions(expansionSettingsTree.getExpansionOptions()));
        expansionSettingsXml.appendChild(exportModelDirectories(expansionSettingsTree.getModelDirectories()));
        // Before this loop the children run modelDirectory, expansionDirectory,
        // expansionResources, expansions, settingsDirectories, expansionOptions, modelDirectories;
        // after it, expansionResources sits between expansionOptions and modelDirectories.
        NodeList childNodes = expansionSettingsXml.getChildNodes();
        // The NodeList is live, so after the move the same element comes up again at a later
        // index. Moving it before the last child a second time leaves the order as it is, and the
        // loop still ends.
        for (int i = 0; i < childNodes.getLength(); ++i) {
            Node item = childNodes.item(i);
            if (item instanceof Element) {
                if (((Element) item).getTagName().equals("expansionResources")) {
                    // move the <expansionResources> element to just before the last child
                    expansionSettingsXml.removeChild(item);
                    expansionSettingsXml.insertBefore(item, expansionSettingsXml.getLastChild());
                }
            }
        }
        // This runs after every child is in place, so it sees the complete element, including
        // containers that stayed empty because their list was empty.
        elementBuilder.removeEmptyFields(expansionSettingsXml);
        return expansionSettingsXml;
    }

	/**
	 * Returns only the root with its text fields and resource references; the child lists are left
	 * for the caller to write elsewhere, as ExpansionSettingsXmlWriter.exportAsDirectory does.
	 */
	public Element exportKernel(ExpansionSettingsTree expansionSettingsTree) {
        return exportDetails(expansionSettingsTree);
    }

	public Element exportDetails(ExpansionSettingsTree expansionSettingsTree) {
        Element expansionSettingsXml = elementBuilder.createElement(tagName);
        // A fresh reference writer is made per call; the lambda below turns each resource into an
        // expansionResource data-ref child of the expansionResources list field.
        ExpansionResourceDataRefXmlWriter expansionResourceDataRefXmlWriter = new ExpansionResourceDataRefXmlWriter(elementBuilder);
        expansionSettingsXml.appendChild(elementBuilder.createTextField("modelDirectory", expansionSettingsTree.getModelDirectory()));
        expansionSettingsXml.appendChild(elementBuilder.createTextField("expansionDirectory", expansionSettingsTree.getExpansionDirectory()));
        expansionSettingsXml.appendChild(elementBuilder.createListReferenceField("expansionResources",
                                                                                expansionSettingsTree.getExpansionResources(),
                                                                                (expansionResource) -> expansionResourceDataRefXmlWriter.createDataRefField("expansionResource",
                                                                                                                                                            expansionResource)));
        return expansionSettingsXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

	/**
	 * Wraps each program expansion's full export in an expansions container, in list order. An
	 * empty list still yields the container, and a null list throws NullPointerException at the
	 * loop. The three exporters below follow the same pattern with their own container tag and
	 * converter.
	 */
	private Element exportProgramExpansions(List<ProgramExpansionTree> programExpansionTreeList) {
        Element containerElement = elementBuilder.createElement("expansions");
        ProgramExpansionTreeToXml programExpansionTreeToXml = new ProgramExpansionTreeToXml(elementBuilder);
        for (ProgramExpansionTree programExpansionTree : programExpansionTreeList) {
            containerElement.appendChild(programExpansionTreeToXml.exportFull(programExpansionTree));
        }
        return containerElement;
    }

	private Element exportSettingsDirectorys(List<SettingsDirectoryTree> settingsDirectoryTreeList) {
        Element containerElement = elementBuilder.createElement("settingsDirectories");
        SettingsDirectoryTreeToXml settingsDirectoryTreeToXml = new SettingsDirectoryTreeToXml(elementBuilder);
        for (SettingsDirectoryTree settingsDirectoryTree : settingsDirectoryTreeList) {
            containerElement.appendChild(settingsDirectoryTreeToXml.exportFull(settingsDirectoryTree));
        }
        return containerElement;
    }

	private Element exportExpansionOptions(List<ExpansionOptionTree> expansionOptionTreeList) {
        Element containerElement = elementBuilder.createElement("expansionOptions");
        ExpansionOptionTreeToXml expansionOptionTreeToXml = new ExpansionOptionTreeToXml(elementBuilder);
        for (ExpansionOptionTree expansionOptionTree : expansionOptionTreeList) {
            containerElement.appendChild(expansionOptionTreeToXml.exportFull(expansionOptionTree));
        }
        return containerElement;
    }

	private Element exportModelDirectories(List<ModelDirectoryTree> modelDirectoryTreeList) {
        Element containerElement = elementBuilder.createElement("modelDirectories");
        ModelDirectoryTreeToXml modelDirectoryTreeToXml = new ModelDirectoryTreeToXml(elementBuilder);
        for (ModelDirectoryTree modelDirectoryTree : modelDirectoryTreeList) {
            containerElement.appendChild(modelDirectoryTreeToXml.exportFull(modelDirectoryTree));
        }
        return containerElement;
    }
}
