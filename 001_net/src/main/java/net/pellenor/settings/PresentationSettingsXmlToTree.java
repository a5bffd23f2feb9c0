/*
 * Builds a PresentationSettingsTree from a DOM element. The tree's name comes from the element's
 * name attribute. Each recognised child element fills one field: plain text for version and
 * description, and a technology reference for viewStyler, viewController and remotingTarget.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class PresentationSettingsXmlToTree {

	private final DataRef parentDataRef;

	public PresentationSettingsXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public PresentationSettingsXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public PresentationSettingsTree importFull(Element presentationSettingsXml) {
		PresentationSettingsTree presentationSettingsTree = new PresentationSettingsTree();
		// DOM getAttribute returns an empty string, not null, when the attribute is absent, so the
		// tree always gets a non-null name here.
		String name = presentationSettingsXml.getAttribute("name");
		presentationSettingsTree.setName(name);
		// One reader is created before the loop and reused for all three reference tags.
		final TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
		// Children are read in document order. A repeated tag overwrites the earlier value, and
		// unknown tags are ignored, so a missing tag leaves that field as the new tree had it.
		for (Element childElement : XmlElementReader.getChildElements(presentationSettingsXml)) {
			String tagName = childElement.getTagName();
			if (tagName.equals("version")) {
				presentationSettingsTree.setVersion(XmlElementReader.getElementText(childElement));
			} else if (tagName.equals("description")) {
				presentationSettingsTree.setDescription(XmlElementReader.getElementText(childElement));
			} else if (tagName.equals("viewStyler")) {
				presentationSettingsTree.setViewStyler(technologyDataRefXmlReader.parseDataRef(childElement));
			} else if (tagName.equals("viewController")) {
				presentationSettingsTree.setViewController(technologyDataRefXmlReader.parseDataRef(childElement));
			} else if (tagName.equals("remotingTarget")) {
				presentationSettingsTree.setRemotingTarget(technologyDataRefXmlReader.parseDataRef(childElement));
			}
		}
		return presentationSettingsTree;
	}

}
