/*
 * Writes an application directory tree as an XML element named by tagName. The name defaults to
 * "applicationDirectory" and can be changed with setTagName before exporting.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationDirectoryTreeToXml {

	private final ElementBuilder elementBuilder;
	private String tagName;
	
	public ApplicationDirectoryTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "applicationDirectory";
	}
	
	// Methods
		// Export all ApplicationDirectory fields
	public Element exportFull(ApplicationDirectoryTree applicationDirectoryTree) {
		// Full and kernel exports both return exportDetails, so they give the same element.
		// Return xml
		return exportDetails(applicationDirectoryTree);
	}

		// Export ApplicationDirectory kernel
	public Element exportKernel(ApplicationDirectoryTree applicationDirectoryTree) {
		// Return xml
		return exportDetails(applicationDirectoryTree);
	}
	
	/**
	 * Only the three directory strings become child text fields; id, name and the parent ref are
	 * not written, and removeEmptyFields runs after all three are appended.
	 */
	public Element exportDetails(ApplicationDirectoryTree applicationDirectoryTree) {
		Element applicationDirectoryXml = elementBuilder.createElement(tagName);
		// Add fields
		applicationDirectoryXml.appendChild(elementBuilder.createTextField("directory", applicationDirectoryTree.getDirectory()));
		applicationDirectoryXml.appendChild(elementBuilder.createTextField("modelDirectory", applicationDirectoryTree.getModelDirectory()));
		applicationDirectoryXml.appendChild(elementBuilder.createTextField("harvestDirectory", applicationDirectoryTree.getHarvestDirectory()));
		elementBuilder.removeEmptyFields(applicationDirectoryXml);
		// Return xml
		return applicationDirectoryXml;
	}
	
	/**
	 * Affects only exports made after the call; elements created earlier keep their tag.
	 */
	public void setTagName(String name) {
		this.tagName = name;
	}
	
}
