/*
 * Converts an ApplicationExpansionSettingsTree into a DOM Element through one ElementBuilder.
 * exportDetails builds the root element, named by tagName, with the tree's name, its references,
 * text fields and boolean fields. exportFull then appends five container elements, each filled by
 * the matching child converter's exportFull, and afterwards calls the builder's removeEmptyFields
 * on the result. exportKernel returns the details alone. The same builder is handed to every
 * reference writer and child converter, so all generated nodes come from one factory.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlWriter;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.ExpansionOptionTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * A <code>ApplicationExpansionSettingsTreeToXml</code> exports <code>ApplicationExpansionSettingsTree</code> objects to XML
 * representation.
 */
public class ApplicationExpansionSettingsTreeToXml {
	/**
	 * Creates every element and field written here; it is also passed to each reference writer and
	 * child converter so their output can be appended into this element.
	 */
	private final ElementBuilder elementBuilder;

	/**
	 * Name of the root element. It starts as "applicationExpansionSettings" and can be replaced
	 * through setTagName, which affects only exports started afterwards.
	 */
	private String tagName;

	/**
	 * Constructor.
	 * @param elementBuilder The element factory to use for generating
	 * new XML elements.
	 */
	public ApplicationExpansionSettingsTreeToXml(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "applicationExpansionSettings";
	}

    /**
	 * Exports full ApplicationExpansionSettings information. Child
	 * objects are fully incorporated.
     * @param applicationExpansionSettingsTree the ApplicationExpansionSettings data to export.
     * @return the ApplicationExpansionSettings data encoded as XML DOM <code>Element</code> object.
     */
    public Element exportFull(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        // Starting from exportDetails keeps the header fields identical between full and kernel
        // exports. The child containers follow in a fixed order: application, component and
        // settings directories, expander config files, then expansion options.
        final Element applicationExpansionSettingsXml = this.exportDetails(applicationExpansionSettingsTree);

		applicationExpansionSettingsXml.appendChild(this.exportApplicationDirectorys(applicationExpansionSettingsTree.getApplicationDirectorys()));
		applicationExpansionSettingsXml.appendChild(this.exportComponentDirectorys(applicationExpansionSettingsTree.getComponentDirectorys()));
		applicationExpansionSettingsXml.appendChild(this.exportSettingsDirectorys(applicationExpansionSettingsTree.getSettingsDirectorys()));
		applicationExpansionSettingsXml.appendChild(this.exportExpanderConfigFiles(applicationExpansionSettingsTree.getExpanderConfigFiles()));
		applicationExpansionSettingsXml.appendChild(this.exportExpansionOptions(applicationExpansionSettingsTree.getExpansionOptions()));

		// Called only after every container has been appended, so the builder sees the complete
		// element; exportKernel and exportDetails never make this call.
		this.elementBuilder.removeEmptyFields(applicationExpansionSettingsXml);

        return applicationExpansionSettingsXml;
    }

    /**
	 * Exports ApplicationExpansionSettings information. Child
	 * objects are not represented in any way.
     * @param applicationExpansionSettingsTree the ApplicationExpansionSettings data to export.
     * @return the ApplicationExpansionSettings data encoded as XML DOM <code>Element</code> object.
     */
    public Element exportKernel(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        // The kernel form is exactly the details: no child containers and no removeEmptyFields
        // pass.
        return this.exportDetails(applicationExpansionSettingsTree);
    }

	/**
	 * Exports just the details of a ApplicationExpansionSettings.
     * @param applicationExpansionSettingsTree the ApplicationExpansionSettings data to export.
     * @return the ApplicationExpansionSettings data encoded as XML DOM <code>Element</code> object.
	 */
	public Element exportDetails(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        // Root element named by the current tagName, carrying the tree's name as its data.
        final Element applicationExpansionSettingsXml = this.elementBuilder.createDataElement(this.tagName,
			applicationExpansionSettingsTree.getName());

		// The reference writers are created on each call, and each one reuses this converter's
		// builder.
		final ApplicationInstanceDataRefXmlWriter applicationInstanceDataRefXmlWriter =
			new ApplicationInstanceDataRefXmlWriter(this.elementBuilder);
		final ExpansionResourceDataRefXmlWriter expansionResourceDataRefXmlWriter =
			new ExpansionResourceDataRefXmlWriter(this.elementBuilder);

		applicationExpansionSettingsXml.appendChild(applicationInstanceDataRefXmlWriter.
			createDataRefField("applicationInstance",
			applicationExpansionSettingsTree.getApplicationInstance()));

		applicationExpansionSettingsXml.appendChild(this.elementBuilder.createTextField("expandersVersion",
			applicationExpansionSettingsTree.getExpandersVersion()));

		applicationExpansionSettingsXml.appendChild(this.elementBuilder.createTextField("expansionDirectory",
			applicationExpansionSettingsTree.getExpansionDirectory()));

		// The lambda turns each expansion resource into its own "expansionResource" reference
		// element, and all of them sit under one "expansionResources" field.
		applicationExpansionSettingsXml.appendChild(this.elementBuilder.createListReferenceField(
			"expansionResources", applicationExpansionSettingsTree.getExpansionResources(),
			(expansionResource) -> expansionResourceDataRefXmlWriter.createDataRefField(
				"expansionResource", expansionResource)));

		// Two boolean fields end the details; their values come straight from the tree's getters.
		applicationExpansionSettingsXml.appendChild(this.elementBuilder.createBooleanField("excludeDefaultExpanders",
			applicationExpansionSettingsTree.getExcludeDefaultExpanders()));

		applicationExpansionSettingsXml.appendChild(this.elementBuilder.createBooleanField("useComponentFile",
			applicationExpansionSettingsTree.getUseComponentFile()));

        return applicationExpansionSettingsXml;
	}

	/**
	 * Because exportFull and exportKernel both go through exportDetails, the new name applies to
	 * every later export from this instance.
	 */
	public void setTagName(final String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Produces an "applicationDirectories" container with one fully exported child per list entry,
	 * in list order. An empty list yields an empty container, and a null list throws
	 * NullPointerException in the loop.
	 */
	private Element exportApplicationDirectorys(final List<ApplicationDirectoryTree> applicationDirectoryTreeList) {
		final Element containerElement = this.elementBuilder.createElement("applicationDirectories");

		final ApplicationDirectoryTreeToXml applicationDirectoryTreeToXml = new ApplicationDirectoryTreeToXml(this.elementBuilder);
		for (ApplicationDirectoryTree applicationDirectoryTree : applicationDirectoryTreeList) {
			containerElement.appendChild(applicationDirectoryTreeToXml.exportFull(applicationDirectoryTree));
		}

		return containerElement;
	}

	/**
	 * Same pattern as exportApplicationDirectorys, using the "componentDirectories" container and
	 * a ComponentDirectoryTreeToXml.
	 */
	private Element exportComponentDirectorys(final List<ComponentDirectoryTree> componentDirectoryTreeList) {
		final Element containerElement = this.elementBuilder.createElement("componentDirectories");

		final ComponentDirectoryTreeToXml componentDirectoryTreeToXml = new ComponentDirectoryTreeToXml(this.elementBuilder);
		for (ComponentDirectoryTree componentDirectoryTree : componentDirectoryTreeList) {
			containerElement.appendChild(componentDirectoryTreeToXml.exportFull(componentDirectoryTree));
		}

		return containerElement;
	}

	/**
	 * Same pattern with the "settingsDirectories" container; one converter instance serves the
	 * whole list.
	 */
	private Element exportSettingsDirectorys(final List<SettingsDirectoryTree> settingsDirectoryTreeList) {
		final Element containerElement = this.elementBuilder.createElement("settingsDirectories");

		final SettingsDirectoryTreeToXml settingsDirectoryTreeToXml = new SettingsDirectoryTreeToXml(this.elementBuilder);
		for (SettingsDirectoryTree settingsDirectoryTree : settingsDirectoryTreeList) {
			containerElement.appendChild(settingsDirectoryTreeToXml.exportFull(settingsDirectoryTree));
		}

		return containerElement;
	}

	/**
	 * Same pattern with the "expanderConfigFiles" container.
	 */
	private Element exportExpanderConfigFiles(final List<ExpanderConfigFileTree> expanderConfigFileTreeList) {
		final Element containerElement = this.elementBuilder.createElement("expanderConfigFiles");

		final ExpanderConfigFileTreeToXml expanderConfigFileTreeToXml = new ExpanderConfigFileTreeToXml(this.elementBuilder);
		for (ExpanderConfigFileTree expanderConfigFileTree : expanderConfigFileTreeList) {
			containerElement.appendChild(expanderConfigFileTreeToXml.exportFull(expanderConfigFileTree));
		}

		return containerElement;
	}

	/**
	 * Same pattern with the "expansionOptions" container, delegating to ExpansionOptionTreeToXml.
	 */
	private Element exportExpansionOptions(final List<ExpansionOptionTree> expansionOptionTreeList) {
		final Element containerElement = this.elementBuilder.createElement("expansionOptions");

		final ExpansionOptionTreeToXml expansionOptionTreeToXml = new ExpansionOptionTreeToXml(this.elementBuilder);
		for (ExpansionOptionTree expansionOptionTree : expansionOptionTreeList) {
			containerElement.appendChild(expansionOptionTreeToXml.exportFull(expansionOptionTree));
		}

		return containerElement;
	}
}
