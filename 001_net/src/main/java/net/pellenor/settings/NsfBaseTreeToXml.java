/*
 * Renders an NsfBaseTree as a DOM element whose tag defaults to nsfBase and can be changed with
 * setTagName. The full and kernel exports both return the same element from exportDetails. The
 * name goes into the builder's data element, and every other field becomes a child element in a
 * fixed order.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class NsfBaseTreeToXml {
	private final ElementBuilder elementBuilder;
	private String tagName;
	
	public NsfBaseTreeToXml( ElementBuilder elementBuilder ) {
		this.elementBuilder = elementBuilder;
		tagName = "nsfBase";
	}
	
	public Element exportFull( NsfBaseTree nsfBaseTree ) {
		return exportDetails( nsfBaseTree );
	}

	public Element exportKernel( NsfBaseTree nsfBaseTree ) {
		return exportDetails( nsfBaseTree );
	}
	
	public Element exportDetails( NsfBaseTree nsfBaseTree ) {
		Element nsfBaseXml = elementBuilder.createDataElement( tagName, nsfBaseTree.getName() );
		// put all the fields here
		final PrimeBaseDataRefXmlWriter primeBaseDataRefXmlWriter = new PrimeBaseDataRefXmlWriter( elementBuilder );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "fullName", nsfBaseTree.getFullName() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "version", nsfBaseTree.getVersion() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "nsfRoot", nsfBaseTree.getNsfRoot() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "nsfRepos", nsfBaseTree.getNsfRepos() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "expanders", nsfBaseTree.getExpanders() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "basecomps", nsfBaseTree.getBasecomps() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "webstyles", nsfBaseTree.getWebstyles() ) );
		// primeBase is a DataRef, not a string, so it goes through a data-reference writer instead
		// of createTextField.
		nsfBaseXml.appendChild( primeBaseDataRefXmlWriter.createDataRefField( "primeBase", nsfBaseTree.getPrimeBase() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "description", nsfBaseTree.getDescription() ) );
		nsfBaseXml.appendChild( elementBuilder.createTextField( "disabled", nsfBaseTree.getDisabled() ) );
		return nsfBaseXml;
	}

	/**
	 * The tag is read at the start of each exportDetails call, so the change affects only later
	 * exports.
	 */
	public void setTagName( String tagName ) {
		this.tagName = tagName;
	}
}
