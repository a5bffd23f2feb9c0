/*
 * Turns an ApplicationTree into a DOM element through a shared ElementBuilder. exportDetails
 * writes the root element and the scalar and reference fields. exportFull and exportKernel call it
 * and then append one container element per child list, in a fixed order. Each container holds the
 * exportFull output of that child type's own converter. The two differ only in that exportKernel
 * leaves out the application instances container. A container is appended even when its list is
 * empty, so the output always has the same set of sections.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.settings.LayoutStyleDataRefXmlWriter;
import net.pellenor.settings.SourceBaseDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationTreeToXml {

	/**
	 * Every element is created through this one builder, so all output belongs to the same
	 * document the builder was set up for.
	 */
	private final ElementBuilder elementBuilder;
	/**
	 * The root element name is read each time exportDetails runs, so setTagName affects only
	 * exports made after it.
	 */
	private String tagName;
	
	public ApplicationTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		tagName = "application";
	}
	
	/**
	 * Children appear in this order: data flow tasks, application instances, options, profiles,
	 * users, user groups, access rights, command access rights, task access rights. Any child list
	 * that is null makes its exporter throw a NullPointerException in the for-each loop.
	 */
	public Element exportFull(ApplicationTree applicationTree) {
	  	Element applicationXml = exportDetails(applicationTree);
		applicationXml.appendChild(exportDataFlowTasks(applicationTree.getDataFlowTasks()));
	  	applicationXml.appendChild(exportApplicationInstances(applicationTree.getApplicationInstances()));
	  	applicationXml.appendChild(exportApplicationOptions(applicationTree.getApplicationOptions()));
	  	applicationXml.appendChild(exportApplicationProfiles(applicationTree.getApplicationProfiles()));
		applicationXml.appendChild(exportApplicationUsers(applicationTree.getApplicationUsers()));
		applicationXml.appendChild(exportApplicationUserGroups(applicationTree.getApplicationUserGroups()));
		applicationXml.appendChild(exportAccessRights(applicationTree.getAccessRights()));
		applicationXml.appendChild(exportCommandAccessRights(applicationTree.getCommandAccessRights()));
		applicationXml.appendChild(exportTaskAccessRights(applicationTree.getTaskAccessRights()));

		return applicationXml;
	}

	/**
	 * Same as exportFull except that no applicationInstances element is written; the other eight
	 * containers keep the same relative order.
	 */
	public Element exportKernel(ApplicationTree applicationTree) {
		Element applicationXml = exportDetails(applicationTree);
		applicationXml.appendChild(exportDataFlowTasks(applicationTree.getDataFlowTasks()));
		applicationXml.appendChild(exportApplicationOptions(applicationTree.getApplicationOptions()));
		applicationXml.appendChild(exportApplicationProfiles(applicationTree.getApplicationProfiles()));
		applicationXml.appendChild(exportApplicationUsers(applicationTree.getApplicationUsers()));
		applicationXml.appendChild(exportApplicationUserGroups(applicationTree.getApplicationUserGroups()));
		applicationXml.appendChild(exportAccessRights(applicationTree.getAccessRights()));
		applicationXml.appendChild(exportCommandAccessRights(applicationTree.getCommandAccessRights()));
		applicationXml.appendChild(exportTaskAccessRights(applicationTree.getTaskAccessRights()));

		return applicationXml;
	}
	
	/**
	 * The root element is built as a data element named by tagName with the application name as
	 * its data. Fields follow in the order shortName, version, baseVersion, description,
	 * releasePeriod, applicationTrack, modelRepository, customRepository, disabled, components,
	 * layoutStyles.
	 */
	public Element exportDetails(ApplicationTree applicationTree) {
		Element applicationXml = elementBuilder.createDataElement(tagName, applicationTree.getName());
		// The reference writers are created on each call, so no settings carry over between
		// exports.
		ApplicationTrackDataRefXmlWriter applicationTrackDataRefXmlWriter = new ApplicationTrackDataRefXmlWriter(elementBuilder);
		SourceBaseDataRefXmlWriter sourceBaseDataRefXmlWriter = new SourceBaseDataRefXmlWriter(elementBuilder);
		ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(elementBuilder);
		LayoutStyleDataRefXmlWriter layoutStyleDataRefXmlWriter = new LayoutStyleDataRefXmlWriter(elementBuilder);
		// Only component references are written with their version; layout style references keep
		// that writer's default.
		componentDataRefXmlWriter.setIncludeVersion(true);

		applicationXml.appendChild(elementBuilder.createTextField("shortName", applicationTree.getShortName()));
		applicationXml.appendChild(elementBuilder.createTextField("version", applicationTree.getVersion()));
		applicationXml.appendChild(elementBuilder.createTextField("baseVersion", applicationTree.getBaseVersion()));
		applicationXml.appendChild(elementBuilder.createTextField("description", applicationTree.getDescription()));
		applicationXml.appendChild(elementBuilder.createDateField("releasePeriod", applicationTree.getReleasePeriod()));
		applicationXml.appendChild(applicationTrackDataRefXmlWriter.createDataRefField("applicationTrack", applicationTree.getApplicationTrack()));
		// The same source base writer serves both repository fields, because both hold source base
		// references.
		applicationXml.appendChild(sourceBaseDataRefXmlWriter.createDataRefField("modelRepository", applicationTree.getModelRepository()));
		applicationXml.appendChild(sourceBaseDataRefXmlWriter.createDataRefField("customRepository", applicationTree.getCustomRepository()));
		applicationXml.appendChild(elementBuilder.createTextField("disabled", applicationTree.getDisabled()));
		// Each list entry becomes a "component" element inside a "components" list element,
		// written by the lambda passed to the builder.
		applicationXml.appendChild(elementBuilder.createListReferenceField("components", applicationTree.getComponents(),
			(component) -> componentDataRefXmlWriter.createDataRefField("component", component)));
		applicationXml.appendChild(elementBuilder.createListReferenceField("layoutStyles", applicationTree.getLayoutStyles(),
			(layoutStyle) -> layoutStyleDataRefXmlWriter.createDataRefField("layoutStyle", layoutStyle)));

		return applicationXml;
  	}

  	/**
  	 * Changes the root element name used by exportDetails, and so by exportFull and exportKernel
  	 * as well.
  	 */
  	public void setTagName(String tagName) {
	  	this.tagName = tagName;
  	}

	/**
	 * Creates a fresh child converter for each call and appends one exported element per list
	 * entry, in list order. An empty list yields an empty dataFlowTasks element.
	 */
	private Element exportDataFlowTasks(List<DataFlowTaskTree> dataFlowTaskTreeList) {
		Element containerElement = elementBuilder.createElement("dataFlowTasks");
		DataFlowTaskTreeToXml dataFlowTaskTreeToXml = new DataFlowTaskTreeToXml(elementBuilder);
		for (DataFlowTaskTree dataFlowTaskTree: dataFlowTaskTreeList) {
			containerElement.appendChild(dataFlowTaskTreeToXml.exportFull(dataFlowTaskTree));
		}
		return containerElement;
	}

    private Element exportApplicationInstances(List<ApplicationInstanceTree> applicationInstanceTreeList) {
		Element containerElement = elementBuilder.createElement("applicationInstances");
		ApplicationInstanceTreeToXml applicationInstanceTreeToXml = new ApplicationInstanceTreeToXml(elementBuilder);
		for (ApplicationInstanceTree applicationInstanceTree: applicationInstanceTreeList) {
			containerElement.appendChild(applicationInstanceTreeToXml.exportFull(applicationInstanceTree));
		}
		return containerElement;
    }

    private Element exportApplicationOptions(List<ApplicationOptionTree> applicationOptionTreeList) {
		Element containerElement = elementBuilder.createElement("applicationOptions");
		ApplicationOptionTreeToXml applicationOptionTreeToXml = new ApplicationOptionTreeToXml(elementBuilder);
		for (ApplicationOptionTree applicationOptionTree: applicationOptionTreeList) {
			containerElement.appendChild(applicationOptionTreeToXml.exportFull(applicationOptionTree));
		}
		return containerElement;
    }

    private Element exportApplicationProfiles(List<ApplicationProfileTree> applicationProfileTreeList) {
		// The container tag is "profiles", not "applicationProfiles", unlike the options and
		// instances containers.
		Element containerElement = elementBuilder.createElement("profiles");
		ApplicationProfileTreeToXml applicationProfileTreeToXml = new ApplicationProfileTreeToXml(elementBuilder);
		for (ApplicationProfileTree applicationProfileTree: applicationProfileTreeList) {
			containerElement.appendChild(applicationProfileTreeToXml.exportFull(applicationProfileTree));
		}
		return containerElement;
    }

    private Element exportApplicationUsers(List<ApplicationUserTree> applicationUserTreeList) {
		// The container tag is "users"; the user group container below uses "userGroups".
		Element containerElement = elementBuilder.createElement("users");
		ApplicationUserTreeToXml applicationUserTreeToXml = new ApplicationUserTreeToXml(elementBuilder);
		for (ApplicationUserTree applicationUserTree: applicationUserTreeList) {
			containerElement.appendChild(applicationUserTreeToXml.exportFull(applicationUserTree));
		}
		return containerElement;
    }

    private Element exportApplicationUserGroups(List<ApplicationUserGroupTree> applicationUserGroupTreeList) {
		Element containerElement = elementBuilder.createElement("userGroups");
		ApplicationUserGroupTreeToXml applicationUserGroupTreeToXml = new ApplicationUserGroupTreeToXml(elementBuilder);
		for (ApplicationUserGroupTree applicationUserGroupTree: applicationUserGroupTreeList) {
			containerElement.appendChild(applicationUserGroupTreeToXml.exportFull(applicationUserGroupTree));
		}
		return containerElement;
    }

    private Element exportAccessRights(List<AccessRightTree> accessRightTreeList) {
		Element containerElement = elementBuilder.createElement("accessRights");
		AccessRightTreeToXml accessRightTreeToXml = new AccessRightTreeToXml(elementBuilder);
		for (AccessRightTree accessRightTree: accessRightTreeList) {
			containerElement.appendChild(accessRightTreeToXml.exportFull(accessRightTree));
		}
		return containerElement;
    }

    private Element exportCommandAccessRights(List<CommandAccessRightTree> commandAccessRightTreeList) {
		Element containerElement = elementBuilder.createElement("commandAccessRights");
		CommandAccessRightTreeToXml commandAccessRightTreeToXml = new CommandAccessRightTreeToXml(elementBuilder);
		for (CommandAccessRightTree commandAccessRightTree: commandAccessRightTreeList) {
			containerElement.appendChild(commandAccessRightTreeToXml.exportFull(commandAccessRightTree));
		}
		return containerElement;
    }

    private Element exportTaskAccessRights(List<TaskAccessRightTree> taskAccessRightTreeList) {
		Element containerElement = elementBuilder.createElement("taskAccessRights");
		TaskAccessRightTreeToXml taskAccessRightTreeToXml = new TaskAccessRightTreeToXml(elementBuilder);
		for (TaskAccessRightTree taskAccessRightTree: taskAccessRightTreeList) {
			containerElement.appendChild(taskAccessRightTreeToXml.exportFull(taskAccessRightTree));
		}
		return containerElement;
    }
}
