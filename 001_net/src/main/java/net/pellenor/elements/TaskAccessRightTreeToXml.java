/*
 * Builds the XML element for a task access right. It writes the references as child elements that
 * carry only a name, and writes mayExecute as a boolean field. exportFull and exportKernel both
 * produce the same output as exportDetails. The application reference is not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskAccessRightTreeToXml {
	private final ElementBuilder elementBuilder;
	/**
	 * Defaults to "taskAccessRight". A change through setTagName affects only exports made after
	 * it.
	 */
	private String tagName;

	public TaskAccessRightTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "taskAccessRight";
	}

	public Element exportFull(TaskAccessRightTree taskAccessRightTree) {
		return exportDetails(taskAccessRightTree);
	}

	public Element exportKernel(TaskAccessRightTree taskAccessRightTree) {
		return exportDetails(taskAccessRightTree);
	}

	/**
	 * The reference writers are created fresh on each call and share this exporter's
	 * ElementBuilder.
	 */
	public Element exportDetails(TaskAccessRightTree taskAccessRightTree) {
		Element taskAccessRightXml = elementBuilder.createElement(this.tagName);
		
		TaskElementDataRefXmlWriter taskElementDataRefXmlWriter = new TaskElementDataRefXmlWriter(elementBuilder);
		ApplicationProfileDataRefXmlWriter applicationProfileDataRefXmlWriter = new ApplicationProfileDataRefXmlWriter(elementBuilder);
		ApplicationUserDataRefXmlWriter applicationUserDataRefXmlWriter = new ApplicationUserDataRefXmlWriter(elementBuilder);
		ApplicationUserGroupDataRefXmlWriter applicationUserGroupDataRefXmlWriter = new ApplicationUserGroupDataRefXmlWriter(elementBuilder);
		ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(elementBuilder);

		// Children are appended in this order: scope, profile, user, userGroup, mayExecute,
		// component. Undefined references become placeholder fields.
		taskAccessRightXml.appendChild(taskElementDataRefXmlWriter.createDataRefField("scope", taskAccessRightTree.getScope()));
		taskAccessRightXml.appendChild(applicationProfileDataRefXmlWriter.createDataRefField("profile", taskAccessRightTree.getProfile()));
		taskAccessRightXml.appendChild(applicationUserDataRefXmlWriter.createDataRefField("user", taskAccessRightTree.getUser()));
		taskAccessRightXml.appendChild(applicationUserGroupDataRefXmlWriter.createDataRefField("userGroup", taskAccessRightTree.getUserGroup()));
		taskAccessRightXml.appendChild(elementBuilder.createBooleanField("mayExecute", taskAccessRightTree.getMayExecute()));
		taskAccessRightXml.appendChild(componentDataRefXmlWriter.createDataRefField("component", taskAccessRightTree.getComponent()));
		// Strips the placeholder fields left by undefined references, so an unset user, for
		// example, produces no user element at all.
		elementBuilder.removeUndefinedFields(taskAccessRightXml);
		
		return taskAccessRightXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	private Element exportScope(TaskAccessRightTree taskAccessRightTree) {
		Element scopeXml = elementBuilder.createElement("scope");
		scopeXml.setAttribute("component", taskAccessRightTree.getComponent().getName());
		scopeXml.setAttribute("taskElement", taskAccessRightTree.getScope().getName());
		return scopeXml;
	}

}
