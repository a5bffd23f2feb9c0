/*
 * Converts a field option type tree into a DOM element made through the given ElementBuilder, so
 * the element belongs to that builder's document. exportFull and exportKernel both delegate to
 * exportDetails, so they yield the same element: the tag, built from the tree's name, plus a
 * description child.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOptionTypeTreeToXml {

	private final ElementBuilder elementBuilder;
	
	/**
	 * Set to "fieldOptionType" by the constructor; setTagName changes the tag for every export
	 * made afterwards.
	 */
	private String tagName;

	public FieldOptionTypeTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "fieldOptionType";
	}

	public Element exportFull(FieldOptionTypeTree fieldOptionTypeTree) {
		Element fieldOptionTypeXml = exportDetails(fieldOptionTypeTree);	
		return(fieldOptionTypeXml);
	}

	public Element exportKernel(FieldOptionTypeTree fieldOptionTypeTree) {
		Element fieldOptionTypeXml = exportDetails(fieldOptionTypeTree);	
		return(fieldOptionTypeXml);
	}

	
	public Element exportDetails(FieldOptionTypeTree fieldOptionTypeTree) {
		Element fieldOptionTypeXml = elementBuilder.createDataElement(tagName, fieldOptionTypeTree.getName());

		fieldOptionTypeXml.appendChild(elementBuilder.createTextField("description", fieldOptionTypeTree.getDescription()));

		return(fieldOptionTypeXml);
		
	}
	
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
