/*
 * Reads a Feature data ref from an element. An undefined element gives NullDataRef.EMPTY_DATA_REF;
 * otherwise the name attribute becomes the ref's name with id 0, and under DOM an absent attribute
 * reads as an empty string.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FeatureDataRefXmlReader
{
	public DataRef parseDataRef(Element xmlElement)
	{
		if (XmlElementReader.isUndefined(xmlElement))
		{
			return NullDataRef.EMPTY_DATA_REF;
		}

		String reference = xmlElement.getAttribute("name");
		return new DataRef(Long.valueOf(0), reference, "solraTia", "net.pellenor.expansion", "Feature");
	}
}
