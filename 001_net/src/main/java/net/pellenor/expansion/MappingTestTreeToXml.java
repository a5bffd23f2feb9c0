/*
 * Builds the XML element for a MappingTestTree. The element is named by tagName, which defaults to
 * mappingTest, is created from the tree's name, and holds model and mapping as text children. Full
 * and kernel exports produce the same element, and only name, model and mapping are written.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class MappingTestTreeToXml {
	private final ElementBuilder elementBuilder;
	private String tagName;

	public MappingTestTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "mappingTest";
	}

	public Element exportFull(MappingTestTree mappingTestTree) {
		return exportDetails(mappingTestTree);
	}

	public Element exportKernel(MappingTestTree mappingTestTree) {
		return exportDetails(mappingTestTree);
	}

	public Element exportDetails(MappingTestTree mappingTestTree) {
		Element mappingTestXml = elementBuilder.createDataElement(tagName, mappingTestTree.getName());

		mappingTestXml.appendChild(elementBuilder.createTextField("model", mappingTestTree.getModel()));
		mappingTestXml.appendChild(elementBuilder.createTextField("mapping", mappingTestTree.getMapping()));
		return mappingTestXml;
	}

	/**
	 * Affects only exports made after this call.
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
