/*
 * Reads an Application DataRef from the shortName and version attributes of an XML element, the
 * attributes ApplicationDataRefXmlWriter writes.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/************************************************************
 * XML reader class for Application's DataRef attribute
 * 
 ************************************************************/
public class ApplicationDataRefXmlReader 
{
	public DataRef parseDataRef(Element xmlElement) 
	{
		if ( XmlElementReader.isUndefined(xmlElement) ) {
			return NullDataRef.EMPTY_DATA_REF;
		}

		// DOM getAttribute returns an empty string for a missing attribute, so such an element
		// still yields a ref with empty key parts.
		String shortName = xmlElement.getAttribute("shortName");
		String version = xmlElement.getAttribute("version");
		
	    ApplicationDataRef dataRef = new ApplicationDataRef();

		dataRef.setShortName(shortName);
	    dataRef.setVersion(version);
	    
	    return dataRef;
	}
}
