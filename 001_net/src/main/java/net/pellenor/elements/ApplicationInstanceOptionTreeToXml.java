/*
 * Writes an ApplicationInstanceOptionTree as one XML element through ElementBuilder. The result is
 * a data element named after the tree, holding the option-type reference and a text field with the
 * value. The full and kernel exports produce the same output.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionTreeToXml {
	private final ElementBuilder elementBuilder;
	/**
	 * Tag of the outer element; it defaults to applicationInstanceOption, and setTagName must be
	 * called before exporting for a new tag to take effect.
	 */
	private String tagName;

	public ApplicationInstanceOptionTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "applicationInstanceOption";
	}

	public Element exportFull(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
		return exportDetails(applicationInstanceOptionTree);
	}

	public Element exportKernel(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
		return exportDetails(applicationInstanceOptionTree);
	}

	public Element exportDetails(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
		Element applicationInstanceOptionXml = elementBuilder.createDataElement(tagName, applicationInstanceOptionTree.getName());
		ApplicationInstanceOptionTypeDataRefXmlWriter applicationInstanceOptionTypeDataRefXmlWriter = new ApplicationInstanceOptionTypeDataRefXmlWriter(elementBuilder);
		// The reference is written by name only, and an undefined reference becomes an undefined
		// field.
		applicationInstanceOptionXml.appendChild(applicationInstanceOptionTypeDataRefXmlWriter.createDataRefField("applicationInstanceOptionType", applicationInstanceOptionTree.getApplicationInstanceOptionType()));
		applicationInstanceOptionXml.appendChild(elementBuilder.createTextField("value", applicationInstanceOptionTree.getValue()));
		return applicationInstanceOptionXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
