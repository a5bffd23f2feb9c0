/*
 * Builds a SubspaceTree from one subspace element. It takes the name attribute and the text of
 * description children, and ignores any other child tag.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SubspaceXmlToTree {

	/**
	 * If this Tree has a Parent, this can be the Parent
	 */
	private final DataRef parentDataRef;

	public SubspaceXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}
	public SubspaceXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public SubspaceTree importFull(Element subspaceXml) {
		SubspaceTree subspaceTree = new SubspaceTree();

		String name = subspaceXml.getAttribute("name");
		subspaceTree.setName(name);

		for (Element element : XmlElementReader.getChildElements(subspaceXml)) {
			String tagName = element.getTagName();

			/*
			 * Set the description
			 */
			if (tagName.equals("description")) {
				subspaceTree.setDescription(XmlElementReader.getElementText(element));
			}

		}
		return subspaceTree;
	}
}
