/*
 * Writes a link field DataRef as an XML element with the given tag, the inverse of
 * LinkFieldDataRefXmlReader. An undefined ref becomes the builder's undefined field; otherwise
 * only the name is written, so the id reads back as 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LinkFieldDataRefXmlWriter {

	private final ElementBuilder elementBuilder;

	public LinkFieldDataRefXmlWriter( ElementBuilder elementBuilder ) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField( String dataRefXmlTag , DataRef dataRef ) {
		String linkFieldName;
		Element xmlElement;
		if ( !DataRefValidation.isDataRefDefined( dataRef ) ) {
			return this.elementBuilder.createUndefinedField( dataRefXmlTag );
		}
		linkFieldName = dataRef.getName();
		xmlElement = this.elementBuilder.createElement( dataRefXmlTag );
		xmlElement.setAttribute( "name" , linkFieldName );
		return xmlElement;
	}
}
