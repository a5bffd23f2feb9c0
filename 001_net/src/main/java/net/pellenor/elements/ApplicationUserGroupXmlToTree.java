/*
 * Converts one XML element into an ApplicationUserGroupTree, taking the tree's name from the
 * element's name attribute. The readers use the no-argument constructor, which sets the parent
 * reference to NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationUserGroupXmlToTree {
	
	public ApplicationUserGroupXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public ApplicationUserGroupXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}
	
	/**
	 * A new tree is created on every call; a missing name attribute gives an empty name rather
	 * than null, because DOM getAttribute returns an empty string.
	 */
	public ApplicationUserGroupTree importFull(Element applicationUserGroupXml) {
		ApplicationUserGroupTree applicationUserGroupTree = new ApplicationUserGroupTree();
		
		String name = applicationUserGroupXml.getAttribute("name");
		applicationUserGroupTree.setName(name);

		for (Element element : XmlElementReader.getChildElements(applicationUserGroupXml)) {
			String tagName = element.getTagName();
		}
		
		return applicationUserGroupTree;
	}

	private final DataRef parentDataRef;
}
