/*
 * Turns a component option type tree into a DOM element, using the ElementBuilder supplied at
 * construction. The element holds the tree's name as its data value and one description text
 * field. Its tag name is kept in a mutable field that defaults to componentOptionType.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentOptionTypeTreeToXml
{
	private final ElementBuilder elementBuilder;
	private String tagName;

	public ComponentOptionTypeTreeToXml( ElementBuilder elementBuilder )
	{
		super();
		this.elementBuilder = elementBuilder;
		tagName = "componentOptionType";
	}

	public Element exportFull( ComponentOptionTypeTree componentOptionTypeTree )
	{
		return exportDetails( componentOptionTypeTree );
	}

	public Element exportKernel( ComponentOptionTypeTree componentOptionTypeTree )
	{
		return exportDetails( componentOptionTypeTree );
	}

	public Element exportDetails( ComponentOptionTypeTree componentOptionTypeTree )
	{
		Element componentOptionTypeXml = elementBuilder.createDataElement( tagName, componentOptionTypeTree.getName() );
		componentOptionTypeXml.appendChild( elementBuilder.createTextField( "description", componentOptionTypeTree.getDescription()));
		return componentOptionTypeXml;
	}

	/**
	 * This only affects elements built after the call, so set it before exporting.
	 */
	public void setTagName(String tagName) {
	   this.tagName = tagName;
	}
}
