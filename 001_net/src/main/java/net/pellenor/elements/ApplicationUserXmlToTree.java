/*
 * Converts one XML element into an ApplicationUserTree, setting the tree's name from the element's
 * name attribute. The readers use the no-argument constructor, which sets the parent reference to
 * NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationUserXmlToTree {
	
	public ApplicationUserXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public ApplicationUserXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}
	
	/**
	 * A new tree is returned on each call; DOM getAttribute returns an empty string for a missing
	 * attribute, so the name is never null here.
	 */
	public ApplicationUserTree importFull(Element applicationUserXml) {
		ApplicationUserTree applicationUserTree = new ApplicationUserTree();
		
		String name = applicationUserXml.getAttribute("name");
		applicationUserTree.setName(name);

		for (Element element : XmlElementReader.getChildElements(applicationUserXml)) {
			String tagName = element.getTagName();
		}
		
		return applicationUserTree;
	}

	private final DataRef parentDataRef;
}
