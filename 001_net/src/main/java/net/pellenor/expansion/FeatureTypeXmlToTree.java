/*
 * Builds a FeatureTypeTree from a feature type XML element, setting the tree's name from the
 * element's name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FeatureTypeXmlToTree {
	private final DataRef parentDataRef;

	public FeatureTypeXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public FeatureTypeXmlToTree() {
		// A reader made this way carries NullDataRef.EMPTY_DATA_REF as its parent reference.
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF; //TODO encapsulate data refs better?  close?
	}

	public FeatureTypeTree importFull(final Element featureTypeXml) {
		FeatureTypeTree featureTypeTree = new FeatureTypeTree();

		// Per DOM, a missing name attribute gives an empty string, not null, so the tree's name is
		// then empty.
		String name = featureTypeXml.getAttribute("name");
		featureTypeTree.setName(name);

		for (Element fieldElement : XmlElementReader.getChildElements(featureTypeXml)) {
			String fieldName = fieldElement.getTagName();
		}
		return (featureTypeTree);
	}
}
