/*
 * Reads a dataRef XML element into a DataRef: an undefined element gives
 * NullDataRef.EMPTY_DATA_REF, and any other element gives a DataRef built from its name attribute.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/** Parses dataRef XML elements. */
public class FeatureTypeDataRefXmlReader {
	public DataRef parseDataRef(final Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		// Per DOM, getAttribute returns an empty string when the attribute is absent, so a missing
		// name still produces a new DataRef.
		String name = xmlElement.getAttribute("name");
		return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "FeatureType");
	}
}
