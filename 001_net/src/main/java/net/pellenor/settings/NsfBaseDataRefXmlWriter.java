/*
 * Builds the XML element for a data-reference field. An undefined reference becomes the builder's
 * undefined-field element. A defined one becomes an element with the given tag and the reference's
 * name in a name attribute.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class NsfBaseDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public NsfBaseDataRefXmlWriter( ElementBuilder elementBuilder ) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField( String dataRefXmlTag, DataRef dataRef ) {
		if( !DataRefValidation.isDataRefDefined( dataRef ) ) {
			return elementBuilder.createUndefinedField( dataRefXmlTag );
		}
		String nsfBaseName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
		xmlElement.setAttribute("name", nsfBaseName);
		return xmlElement;
	}
}
