/*
 * Builds an ApplicationExpansionSettingsTree from a DOM element, reading the layout produced by
 * ApplicationExpansionSettingsTreeToXml. importFull reads the name attribute and then dispatches
 * on each child element's tag. Scalar fields and references are set directly, while the five
 * container tags go to private helpers. Each helper imports every entry with a child converter
 * whose parent is the new tree's data ref. One constructor takes a parent reference for nested
 * imports, and the other uses NullDataRef.EMPTY_DATA_REF for standalone imports.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlReader;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * A <code>ApplicationExpansionSettingsXmlToTree</code> builds and populates a new in-memory
 * representation of a <code>ApplicationExpansionSettings</code> from the data provided by a given XML document.
 */
public class ApplicationExpansionSettingsXmlToTree {
	/**
	 * Reference to the owning object; it is NullDataRef.EMPTY_DATA_REF when importing
	 * independently.
	 */
	private final DataRef parentDataRef;

	/**
	 * Constructor for use when importing as a child object.
	 * @param parentDataRef reference to the parent object
	 */
	public ApplicationExpansionSettingsXmlToTree(final DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	/**
	 * Constructor for use when importing independently.
	 */
	public ApplicationExpansionSettingsXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

    /**
     * Builds and populates a new tree from the given XML representation of <code>ApplicationExpansionSettings</code>. Full
     * information is imported.
     * @return an in-memory representation of the given <code>ApplicationExpansionSettings</code>.
     */
    public ApplicationExpansionSettingsTree importFull(final Element applicationExpansionSettingsXml) {
        final ApplicationExpansionSettingsTree applicationExpansionSettingsTree = new ApplicationExpansionSettingsTree();

		// The name is set before any child element is processed, so the tree already carries it
		// when the container helpers ask for its data ref.
		final String name = applicationExpansionSettingsXml.getAttribute("name");
		applicationExpansionSettingsTree.setName(name);

		// One reader of each kind serves all matching child elements in this call.
		final ApplicationInstanceDataRefXmlReader applicationInstanceDataRefXmlReader =
			new ApplicationInstanceDataRefXmlReader();
		final ExpansionResourceDataRefXmlReader expansionResourceDataRefXmlReader =
			new ExpansionResourceDataRefXmlReader();

		// Dispatch is by tag name only. Unknown tags are ignored, absent tags leave the tree's own
		// defaults in place, and if a tag repeats, the later element wins because each setter
		// overwrites.
		for (Element childElement : XmlElementReader.getChildElements(applicationExpansionSettingsXml)) {
			final String tagName = childElement.getTagName();
			if (tagName.equals("applicationInstance")) {
				applicationExpansionSettingsTree.setApplicationInstance(applicationInstanceDataRefXmlReader
					.parseDataRef(childElement));
			} else if (tagName.equals("expandersVersion")) {
				applicationExpansionSettingsTree.setExpandersVersion(XmlElementReader.getElementText(childElement));
			} else if (tagName.equals("expansionDirectory")) {
				applicationExpansionSettingsTree.setExpansionDirectory(XmlElementReader.getElementText(childElement));
			} else if (tagName.equals("expansionResources")) {
				// mapChildElements runs parseDataRef on every child of "expansionResources",
				// producing one reference per child.
				applicationExpansionSettingsTree.setExpansionResources(
					XmlElementReader.mapChildElements(childElement, expansionResourceDataRefXmlReader::parseDataRef));
			} else if (tagName.equals("excludeDefaultExpanders")) {
				applicationExpansionSettingsTree.setExcludeDefaultExpanders(XmlElementReader.getElementBoolean(childElement));
			} else if (tagName.equals("useComponentFile")) {
				applicationExpansionSettingsTree.setUseComponentFile(XmlElementReader.getElementBoolean(childElement));

			} else if (tagName.equals("applicationDirectories")) {
				// The tree is passed while it is still being filled, so the helper can take its
				// data ref as the parent of each imported child.
				applicationExpansionSettingsTree.setApplicationDirectorys(this.importApplicationDirectorys(childElement, applicationExpansionSettingsTree));
			} else if (tagName.equals("componentDirectories")) {
				applicationExpansionSettingsTree.setComponentDirectorys(this.importComponentDirectorys(childElement, applicationExpansionSettingsTree));
			} else if (tagName.equals("settingsDirectories")) {
				applicationExpansionSettingsTree.setSettingsDirectorys(this.importSettingsDirectorys(childElement, applicationExpansionSettingsTree));
			} else if (tagName.equals("expanderConfigFiles")) {
				applicationExpansionSettingsTree.setExpanderConfigFiles(this.importExpanderConfigFiles(childElement, applicationExpansionSettingsTree));
			} else if (tagName.equals("expansionOptions")) {
				applicationExpansionSettingsTree.setExpansionOptions(this.importExpansionOptions(childElement, applicationExpansionSettingsTree));
			}
		}

        return applicationExpansionSettingsTree;
    }

	/**
	 * Creates one ApplicationDirectoryXmlToTree tied to the settings tree's data ref and imports
	 * each child of the container in document order. An empty container gives an empty list rather
	 * than null.
	 */
	private List<ApplicationDirectoryTree> importApplicationDirectorys(final Element containerElement,
			final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		final List<ApplicationDirectoryTree> applicationDirectoryTreeList = new ArrayList<>();

		final ApplicationDirectoryXmlToTree applicationDirectoryXmlToTree = new ApplicationDirectoryXmlToTree(
			applicationExpansionSettingsTree.getDataRef());
		for (Element childElement : XmlElementReader.getChildElements(containerElement)) {
			final ApplicationDirectoryTree applicationDirectoryTree = applicationDirectoryXmlToTree.importFull(childElement);
			applicationDirectoryTreeList.add(applicationDirectoryTree);
		}

		return applicationDirectoryTreeList;
	}

	/**
	 * Same approach for component directories.
	 */
	private List<ComponentDirectoryTree> importComponentDirectorys(final Element containerElement,
			final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		final List<ComponentDirectoryTree> componentDirectoryTreeList = new ArrayList<>();

		final ComponentDirectoryXmlToTree componentDirectoryXmlToTree = new ComponentDirectoryXmlToTree(
			applicationExpansionSettingsTree.getDataRef());
		for (Element childElement : XmlElementReader.getChildElements(containerElement)) {
			final ComponentDirectoryTree componentDirectoryTree = componentDirectoryXmlToTree.importFull(childElement);
			componentDirectoryTreeList.add(componentDirectoryTree);
		}

		return componentDirectoryTreeList;
	}

	/**
	 * Same approach for settings directories, with the parent taken from the settings tree.
	 */
	private List<SettingsDirectoryTree> importSettingsDirectorys(final Element containerElement,
			final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		final List<SettingsDirectoryTree> settingsDirectoryTreeList = new ArrayList<>();

		final SettingsDirectoryXmlToTree settingsDirectoryXmlToTree = new SettingsDirectoryXmlToTree(
			applicationExpansionSettingsTree.getDataRef());
		for (Element childElement : XmlElementReader.getChildElements(containerElement)) {
			final SettingsDirectoryTree settingsDirectoryTree = settingsDirectoryXmlToTree.importFull(childElement);
			settingsDirectoryTreeList.add(settingsDirectoryTree);
		}

		return settingsDirectoryTreeList;
	}

	/**
	 * Same approach for expander config files.
	 */
	private List<ExpanderConfigFileTree> importExpanderConfigFiles(final Element containerElement,
			final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		final List<ExpanderConfigFileTree> expanderConfigFileTreeList = new ArrayList<>();

		final ExpanderConfigFileXmlToTree expanderConfigFileXmlToTree = new ExpanderConfigFileXmlToTree(
			applicationExpansionSettingsTree.getDataRef());
		for (Element childElement : XmlElementReader.getChildElements(containerElement)) {
			final ExpanderConfigFileTree expanderConfigFileTree = expanderConfigFileXmlToTree.importFull(childElement);
			expanderConfigFileTreeList.add(expanderConfigFileTree);
		}

		return expanderConfigFileTreeList;
	}

	/**
	 * Same approach for expansion options, using the converter from the elements package.
	 */
	private List<ExpansionOptionTree> importExpansionOptions(final Element containerElement,
			final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		final List<ExpansionOptionTree> expansionOptionTreeList = new ArrayList<>();

		final ExpansionOptionXmlToTree expansionOptionXmlToTree = new ExpansionOptionXmlToTree(
			applicationExpansionSettingsTree.getDataRef());
		for (Element childElement : XmlElementReader.getChildElements(containerElement)) {
			final ExpansionOptionTree expansionOptionTree = expansionOptionXmlToTree.importFull(childElement);
			expansionOptionTreeList.add(expansionOptionTree);
		}

		return expansionOptionTreeList;
	}
}
