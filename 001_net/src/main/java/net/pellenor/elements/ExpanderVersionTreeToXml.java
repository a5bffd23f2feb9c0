/*
 * Builds the XML element for one ExpanderVersionTree: a data element named by tagName carrying the
 * tree's name, with child fields for the description, the expanderModel reference and the disabled
 * text. exportFull and exportKernel both delegate to exportDetails, so they give the same output.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderVersionTreeToXml {

	private final ElementBuilder elementBuilder;
	/**
	 * Defaults to expanderVersion; setTagName affects only exports made after the call.
	 */
	private String tagName;

	public ExpanderVersionTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		tagName = "expanderVersion";
	}

	public Element exportFull(ExpanderVersionTree expanderVersionTree) {
		return exportDetails(expanderVersionTree);
	}

	public Element exportKernel(ExpanderVersionTree expanderVersionTree) {
		return exportDetails(expanderVersionTree);
	}

	public Element exportDetails(ExpanderVersionTree expanderVersionTree) {

		Element expanderVersionXml = elementBuilder.createDataElement(tagName, expanderVersionTree.getName());
		ExpanderModelDataRefXmlWriter expanderModelDataRefWriter = new ExpanderModelDataRefXmlWriter(elementBuilder);
		// Only description, expanderModel and disabled are written as children, in that order.
		expanderVersionXml.appendChild(elementBuilder.createTextField("description", expanderVersionTree.getDescription()));
		// An undefined expanderModel is still appended, as the writer's undefined-field element.
		expanderVersionXml.appendChild(expanderModelDataRefWriter.createDataRefField("expanderModel", expanderVersionTree.getExpanderModel()));
		expanderVersionXml.appendChild(elementBuilder.createTextField("disabled", expanderVersionTree.getDisabled()));
		return expanderVersionXml;
	}

	/**
	 * @param tagName
	 *           the tagName to set
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
