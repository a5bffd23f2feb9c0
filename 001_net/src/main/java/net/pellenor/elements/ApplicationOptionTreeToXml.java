/*
 * Renders an application option tree as an XML element. The element carries the configured tag
 * name and the option's name, with one child for the option type reference and one text child for
 * the value. exportFull and exportKernel both return exactly what exportDetails builds. The
 * application reference and the id are not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationOptionTreeToXml
{
	private final ElementBuilder elementBuilder;
	private String tagName;

	public ApplicationOptionTreeToXml(ElementBuilder elementBuilder)
	{
		this.elementBuilder = elementBuilder;
		// This default tag is used until setTagName changes it for later exports.
		this.tagName = "applicationOption";
	}

	/**
	 * Export all details including Kernels.
	 */
	public Element exportFull( ApplicationOptionTree applicationOptionTree )
	{
		return exportDetails( applicationOptionTree );
	}

	/**
	 * Export minimum details excluding Kernels.
	 */
	public Element exportKernel( ApplicationOptionTree applicationOptionTree )
	{
		return exportDetails( applicationOptionTree );
	}

	/**
	 * Get all the details of an ApplicationOption for XML.
	 */
	public Element exportDetails( ApplicationOptionTree applicationOptionTree )
	{
		Element applicationOptionXml = this.elementBuilder.createDataElement( tagName , applicationOptionTree.getName() );

		new DataRefXmlWriter( this.elementBuilder );

		ApplicationOptionTypeDataRefXmlWriter applicationOptionTypeDataRefXmlWriter = new ApplicationOptionTypeDataRefXmlWriter( this.elementBuilder );
		// An undefined option type reference is written as an undefined-field marker by the type
		// writer.
		applicationOptionXml.appendChild( applicationOptionTypeDataRefXmlWriter.createDataRefField( "applicationOptionType", applicationOptionTree.getApplicationOptionType() ) );

		applicationOptionXml.appendChild( elementBuilder.createTextField( "value", applicationOptionTree.getValue() ) );


		return applicationOptionXml;
	}

	/**
	 * Affects only exports made after this call; elements already built keep their tag.
	 */
	public void setTagName(String tagName)
	{
		this.tagName = tagName;
	}
}
