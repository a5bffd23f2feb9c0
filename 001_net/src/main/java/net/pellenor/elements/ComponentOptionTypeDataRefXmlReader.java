/*
 * Reads an option type reference from XML. An element marked undefined gives the shared empty
 * reference; otherwise its "name" attribute becomes a reference with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentOptionTypeDataRefXmlReader {

	public DataRef parseDataRef(final Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		final String name = xmlElement.getAttribute("name");
		return new DataRef(new Long(0), name, "elements", "net.pellenor.elements",
				"ComponentOptionType");
	}
}
