/*
 * Builds the XML element for a component option tree. The element is a data element under the
 * current tag name, "componentOption" by default, and carries the tree's name. It gets a "value"
 * text child and a "componentOptionType" reference child. exportFull and exportKernel give the
 * same result as exportDetails.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentOptionTreeToXml {

	private final ElementBuilder elementBuilder;
	private String tagName;

	public ComponentOptionTreeToXml(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "componentOption";
	}

	public Element exportFull(final ComponentOptionTree componentOptionTree) {
		return exportDetails(componentOptionTree);
	}

	public Element exportKernel(final ComponentOptionTree componentOptionTree) {
		return exportDetails(componentOptionTree);
	}

	public Element exportDetails(final ComponentOptionTree componentOptionTree) {
		final Element componentOptionXml = elementBuilder.createDataElement(this.tagName,
				componentOptionTree.getName());
		new DataRefXmlWriter(elementBuilder);
		final ComponentOptionTypeDataRefXmlWriter componentOptionTypeDataRefXmlWriter = new ComponentOptionTypeDataRefXmlWriter(
				elementBuilder);

		componentOptionXml.appendChild(elementBuilder.createTextField("value",
				componentOptionTree.getValue()));
		// The option type is written by name, or as an undefined field when its reference is not
		// defined. The tree's component reference is not written.
		componentOptionXml.appendChild(componentOptionTypeDataRefXmlWriter.createDataRefField(
				"componentOptionType", componentOptionTree.getComponentOptionType()));

		return componentOptionXml;
	}

	/**
	 * Only exports made after this call use the new tag name.
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
