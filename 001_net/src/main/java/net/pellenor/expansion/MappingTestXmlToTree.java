/*
 * Turns one mappingTest XML element into a MappingTestTree, using its name attribute and the text
 * of its model and mapping children. The parent ref given at construction, or the empty ref from
 * the no-argument constructor, becomes the tree's expanderFeatureTest.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class MappingTestXmlToTree {
	private final DataRef parentDataRef;

	public MappingTestXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public MappingTestXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public MappingTestTree importFull(Element mappingTestXml) {
		MappingTestTree mappingTestTree = new MappingTestTree();
		// DOM getAttribute returns an empty string, not null, when the name attribute is absent.
		mappingTestTree.setName(mappingTestXml.getAttribute("name"));
		mappingTestTree.setExpanderFeatureTest(parentDataRef);

		// Other child tags are ignored. If model or mapping appears twice, the last one wins; if
		// one is missing, the tree keeps its own default.
		for (Element element : XmlElementReader.getChildElements(mappingTestXml)) {
			String elementName = element.getTagName();
			if (elementName.equals("model")) {
				mappingTestTree.setModel(XmlElementReader.getElementText(element));
			} else if (elementName.equals("mapping")) {
				mappingTestTree.setMapping(XmlElementReader.getElementText(element));
			}
		}

		return mappingTestTree;
	}
}
