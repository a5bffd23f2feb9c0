/*
 * Builds a FeatureTree from a feature XML element. It reads the name attribute first, then handles
 * each child element by its tag. packageName, condition and description take the element text.
 * type is parsed into a DataRef by FeatureTypeDataRefXmlReader, and the children of
 * expanderFeatures are each converted by ExpanderFeatureXmlToTree. The parent reference, or the
 * empty one from the no-argument constructor, becomes the tree's expansion resource.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FeatureXmlToTree {
	private final DataRef parentDataRef;

	public FeatureXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public FeatureXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF; //TODO encapsulate data refs better?  close?
	}

	public FeatureTree importFull(final Element featureXml) {
		FeatureTree featureTree = new FeatureTree();

		String name = featureXml.getAttribute("name");
		featureTree.setName(name);
		// Every feature read by this instance gets the same parent reference as its expansion
		// resource.
		featureTree.setExpansionResource(parentDataRef);

		FeatureTypeDataRefXmlReader featureTypeDataRefXmlReader = new FeatureTypeDataRefXmlReader();

		// Tags not matched below are skipped. A tag that appears more than once calls its setter
		// again for each occurrence.
		for (Element fieldElement : XmlElementReader.getChildElements(featureXml)) {
			String fieldName = fieldElement.getTagName();
			if (fieldName.equals("packageName")) {
				featureTree.setPackageName(XmlElementReader.getElementText(fieldElement));
			} else if (fieldName.equals("condition")) {
				featureTree.setCondition(XmlElementReader.getElementText(fieldElement));
			} else if (fieldName.equals("type")) {
				featureTree.setType(featureTypeDataRefXmlReader.parseDataRef(fieldElement));
			} else if (fieldName.equals("description")) {
				featureTree.setDescription(XmlElementReader.getElementText(fieldElement));
			} else if (fieldName.equals("expanderFeatures")) {
				featureTree.setExpanderFeatures(importExpanderFeatures(fieldElement, featureTree));
			}
		}
		return (featureTree);
	}

	private List<ExpanderFeatureTree> importExpanderFeatures(final Element containerElement, FeatureTree featureTree) {
		List<ExpanderFeatureTree> expanderFeatureTreeList = new ArrayList<>();
		// The expander features get the feature tree's own DataRef as their parent, fetched once
		// for the whole list.
		ExpanderFeatureXmlToTree expanderFeatureXmlToTree = new ExpanderFeatureXmlToTree(featureTree.getDataRef());
		for (Element element : XmlElementReader.getChildElements(containerElement)) {
			ExpanderFeatureTree expanderFeatureTree = expanderFeatureXmlToTree.importFull(element);
			expanderFeatureTreeList.add(expanderFeatureTree);
		}
		return expanderFeatureTreeList;
	}
}
