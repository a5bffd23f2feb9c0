/*
 * Reads a PrimeBase reference from an XML element's name attribute. It returns the empty reference
 * when XmlElementReader reports the element as undefined.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class PrimeBaseDataRefXmlReader {

	public PrimeBaseDataRefXmlReader() {
	}

	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		String name = xmlElement.getAttribute("name");
		// The XML carries only the name, so the id is always 0. A missing attribute gives an empty
		// name, because DOM getAttribute returns an empty string.
		return new DataRef(0L, name, "elements", "net.pellenor.settings", "PrimeBase");
	}
}
