/*
 * Converts a task access right XML element into a TaskAccessRightTree. Child elements are
 * dispatched by tag name, and references are parsed by per-type readers. Afterwards the component
 * is taken from the scope when the scope carries one.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskAccessRightXmlToTree {
	/**
	 * Set by both constructors; the no-argument one uses the shared empty reference.
	 */
	private final DataRef parentDataRef;

	public TaskAccessRightXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}
	
	public TaskAccessRightXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}
	
	/**
	 * Children are read in document order. A repeated tag overwrites the earlier value, an unknown
	 * tag is skipped, and a missing tag keeps the tree's default. The application reference is
	 * never read.
	 */
	public TaskAccessRightTree importFull(Element taskAccessRightXml) {
		TaskAccessRightTree taskAccessRightTree = new TaskAccessRightTree();
		TaskElementDataRefXmlReader taskElementDataRefXmlReader = new TaskElementDataRefXmlReader();
		ApplicationProfileDataRefXmlReader applicationProfileDataRefXmlReader = new ApplicationProfileDataRefXmlReader();
		ApplicationUserDataRefXmlReader applicationUserDataRefXmlReader = new ApplicationUserDataRefXmlReader();
		ApplicationUserGroupDataRefXmlReader applicationUserGroupDataRefXmlReader = new ApplicationUserGroupDataRefXmlReader();
		ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();

		for (Element element : XmlElementReader.getChildElements(taskAccessRightXml)) {
			String tagName = element.getTagName();
			if (tagName.equals("scope")) {
				taskAccessRightTree.setScope(taskElementDataRefXmlReader.parseDataRef(element));
			} else if (tagName.equals("profile")) {
				taskAccessRightTree.setProfile(applicationProfileDataRefXmlReader.parseDataRef(element));
			} else if (tagName.equals("user")) {
				taskAccessRightTree.setUser(applicationUserDataRefXmlReader.parseDataRef(element));
			} else if (tagName.equals("userGroup")) {
				taskAccessRightTree.setUserGroup(applicationUserGroupDataRefXmlReader.parseDataRef(element));
			} else if (tagName.equals("mayExecute")) {
				taskAccessRightTree.setMayExecute(XmlElementReader.getElementBoolean(element));
			} else if (tagName.equals("component")) {
				taskAccessRightTree.setComponent(componentDataRefXmlReader.parseDataRef(element));
			
			} else if (tagName.equals("profile")) {
				taskAccessRightTree.setProfile(XmlElementReader.getElementReference(element));
			} else if (tagName.equals("user")) {
				taskAccessRightTree.setUser(XmlElementReader.getElementReference(element));
			} else if (tagName.equals("userGroup")) {
				taskAccessRightTree.setUserGroup(XmlElementReader.getElementReference(element));
			} else if (tagName.equals("taskAccessRights")) {
				importRights(element, taskAccessRightTree);
			}
		}
		
		// When the scope parsed as a TaskElementDataRef, its component replaces any component read
		// from a component element, even one that appears later in the XML.
		DataRef scope = taskAccessRightTree.getScope();
		if (scope instanceof TaskElementDataRef) {
			DataRef componentRef = ((TaskElementDataRef) scope).getComponent();
			taskAccessRightTree.setComponent(componentRef);
		}
		
		return taskAccessRightTree;
	}

	private void importRights(Element rightsXml, TaskAccessRightTree taskAccessRightTree) {
		taskAccessRightTree.setMayExecute(isAllowed(rightsXml.getAttribute("execute")));
	}

	/**
	 * Only the exact string "y" counts as allowed: "Y", "yes" or a missing attribute give false.
	 */
	private boolean isAllowed(String flag) {
		return "y".equals(flag);
	}

}
