/*
 * Builds an ExpanderVersionTree from one XML element: the name attribute becomes the name, and
 * description, expanderModel and disabled child elements fill the matching fields, while any other
 * children are ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderVersionXmlToTree {

	private final DataRef parentDataRef;

	public ExpanderVersionXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public ExpanderVersionXmlToTree() {
		parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public ExpanderVersionTree importFull(Element expanderVersionXml) {
		ExpanderVersionTree expanderVersionTree = new ExpanderVersionTree();
		// DOM getAttribute returns an empty string when the attribute is absent, so a missing name
		// gives an empty name, matching the tree's default.
		String name = expanderVersionXml.getAttribute("name");
		expanderVersionTree.setName(name);
		ExpanderModelDataRefXmlReader expanderModelReader = new ExpanderModelDataRefXmlReader();
		// When a tag repeats, the last occurrence wins, since each one overwrites the field.
		for (Element element : XmlElementReader.getChildElements(expanderVersionXml)) {
			String tagName = element.getTagName();
			if (tagName.equals("description")) {
				expanderVersionTree.setDescription(XmlElementReader.getElementText(element));
			} else if (tagName.equals("expanderModel")) {
				expanderVersionTree.setExpanderModel(expanderModelReader.parseDataRef(element));
			} else if (tagName.equals("disabled")) {
				expanderVersionTree.setDisabled(XmlElementReader.getElementText(element));
			} else {
				// Just skip elements that are not picked up
			}
		}
		return expanderVersionTree;
	}
}
