package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class SubspaceTreeToXml {

	private final ElementBuilder elementBuilder;

	/**
	 * These variables allow us to render a Tree to XML in multiple different ways.
	 * By changing the value of {@link SubspaceTreeToXml#tagName}, we can, for example,
	 * render the Tree to different fragments that appear in an existing XML file that contains many
	 * nested elements.
	 */
	private String tagName;

	public SubspaceTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "subspace";
	}

	public Element exportFull(SubspaceTree subspaceTree) {
		return exportDetails(subspaceTree);
	}

	/**
	 * Gives the same element as exportFull, since both only delegate to exportDetails.
	 */
	public Element exportKernel(SubspaceTree subspaceTree) {
		return exportDetails(subspaceTree);
	}

	public Element exportDetails(SubspaceTree subspaceTree) {

		// The name goes in through createDataElement, and description is the only child field. The
		// tag is "subspace" unless setTagName changed it.
		Element subspaceXml = elementBuilder.createDataElement(tagName, subspaceTree.getName());

		subspaceXml.appendChild(elementBuilder.createTextField("description", subspaceTree.getDescription()));

		return subspaceXml;
	}


	/*
	 * Getters and Setters
	 */
	public void setTagName(String tagName) {
		// Only affects exports made after this call.
		this.tagName = tagName;
	}
}
