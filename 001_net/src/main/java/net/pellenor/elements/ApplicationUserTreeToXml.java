/*
 * Builds the XML element for one application user through a shared ElementBuilder. The tag
 * defaults to user and can be changed before export, and both the full and kernel exports produce
 * the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationUserTreeToXml {
	
	public ApplicationUserTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "user";
	}
	
	public Element exportFull(ApplicationUserTree applicationUserTree) {
		
		return exportDetails(applicationUserTree);
	}

	public Element exportKernel(ApplicationUserTree applicationUserTree) {
		
		return exportDetails(applicationUserTree);
	}
	
	/**
	 * Creates a data element named by tagName whose content comes from the user's name; the id and
	 * application reference are not written.
	 */
	public Element exportDetails(ApplicationUserTree applicationUserTree) {
		Element applicationUserXml = this.elementBuilder.createDataElement(
									tagName,
									applicationUserTree.getName()
								);

		
		return applicationUserXml;
	}
	
	private final ElementBuilder elementBuilder;
	private String tagName;
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
