/*
 * Writes a Feature data ref as an XML element, the counterpart of FeatureDataRefXmlReader. An
 * undefined ref becomes the builder's undefined field; any other ref becomes an element named by
 * the tag, with the ref's name in its name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureDataRefXmlWriter
{
	private final ElementBuilder elementBuilder;

	public FeatureDataRefXmlWriter(ElementBuilder elementBuilder)
	{
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
	{
		if ( ! DataRefValidation.isDataRefDefined(dataRef))
		{
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String featureName = dataRef.getName();

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);

		xmlElement.setAttribute("name", featureName);
		return xmlElement;
	}
}
