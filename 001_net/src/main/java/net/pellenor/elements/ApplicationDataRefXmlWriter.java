/*
 * Writes an Application DataRef as an XML element whose shortName and version attributes hold the
 * functional key, or as the builder's undefined field when the ref is not defined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/************************************************************
 * XML writer class for Application's DataRef attribute
 * 
 ************************************************************/
public class ApplicationDataRefXmlWriter 
{
	 private final ElementBuilder elementBuilder;

	 public ApplicationDataRefXmlWriter(ElementBuilder elementBuilder) 
	 {
	    this.elementBuilder = elementBuilder;
	 }

	 public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) 
	 {
		if( ! DataRefValidation.isDataRefDefined(dataRef) ) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		
		String applicationShortName = "";
		String applicationVersion = "";
		
		// A defined ref of another DataRef type still produces an element, with both attributes
		// left as empty strings.
		if(dataRef instanceof ApplicationDataRef) {
		 	applicationShortName = ((ApplicationDataRef)dataRef).getShortName();
		 	applicationVersion = ((ApplicationDataRef)dataRef).getVersion();
		}
		 
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		 
		// The attribute names match those read by ApplicationDataRefXmlReader, so a written
		// element can be read back into a ref with the same key.
		xmlElement.setAttribute("shortName", applicationShortName);
		xmlElement.setAttribute("version", applicationVersion);
		
		return xmlElement;
	}
}
