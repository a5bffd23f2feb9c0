/*
 * Builds a DOM element for a model directory tree with a single "directory" text child. The tag
 * defaults to "modelDirectory", and setTagName changes it for later exports. Only the directory
 * field is written; id, name and expansion settings are not.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelDirectoryTreeToXml {

	private final ElementBuilder elementBuilder;
	/**
	 * Not final, so that setTagName can change the tag used by every later export from this
	 * instance.
	 */
	private String tagName;

	public ModelDirectoryTreeToXml(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;

		this.tagName = "modelDirectory";
	}


	/**
	 * exportFull and exportKernel both delegate to exportDetails, so they produce identical
	 * elements.
	 */
	public Element exportFull(final ModelDirectoryTree modelDirectoryTree) {
		return this.exportDetails(modelDirectoryTree);
	}

	public Element exportKernel(final ModelDirectoryTree modelDirectoryTree) {
		return this.exportDetails(modelDirectoryTree);
	}

	public Element exportDetails(final ModelDirectoryTree modelDirectoryTree) {
		final Element modelDirectoryXml = this.elementBuilder.createElement(this.tagName);
		modelDirectoryXml.appendChild(this.elementBuilder.createTextField(
				"directory", modelDirectoryTree.getDirectory()));
		return modelDirectoryXml;
	}



	public void setTagName(final String tagName) {
		this.tagName = tagName;
	}

}
