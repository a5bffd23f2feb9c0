/*
 * Builds the XML element for a FeatureTypeTree. exportFull and exportKernel both delegate to
 * exportDetails, so both give the same element: a data element named by the current tag name,
 * built from the tree's name.
 */
package net.pellenor.expansion;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureTypeTreeToXml {
	private final ElementBuilder elementBuilder;
	/**
	 * Starts as featureType; setTagName changes the tag used by every later export from this
	 * instance.
	 */
	private String tagName;

	public FeatureTypeTreeToXml(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		tagName = "featureType";
	}

	public Element exportFull(final FeatureTypeTree featureTypeTree) {
		return exportDetails(featureTypeTree);
	}

	public Element exportKernel(final FeatureTypeTree featureTypeTree) {
		return exportDetails(featureTypeTree);
	}

	public Element exportDetails(final FeatureTypeTree featureTypeTree) {
		Element featureTypeXml = elementBuilder.createDataElement(tagName, featureTypeTree.getName());
		new DataRefXmlWriter(elementBuilder);
		return featureTypeXml;
	}

	public void setTagName(final String tagName) {
		this.tagName = tagName;
	}
}
