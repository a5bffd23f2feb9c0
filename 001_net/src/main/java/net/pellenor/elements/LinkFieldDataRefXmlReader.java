/*
 * Reads a link field reference from XML: an undefined element gives the empty DataRef, any other
 * the name attribute with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LinkFieldDataRefXmlReader {

	public DataRef parseDataRef( Element xmlElement ) {
		String name;
		if ( XmlElementReader.isUndefined( xmlElement ) ) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		name = xmlElement.getAttribute( "name" );
		return new DataRef( 0l , name , "elements" , "net.pellenor.elements" , "LinkField" );
	}
}
