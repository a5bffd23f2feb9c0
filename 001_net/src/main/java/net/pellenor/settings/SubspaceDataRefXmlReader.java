/*
 * Reads a subspace reference element into a DataRef. An undefined element gives the shared empty
 * ref; otherwise only the name attribute is kept, with id 0.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SubspaceDataRefXmlReader {
	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		String name = xmlElement.getAttribute("name");

		return new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.settings", "Subspace");
	}
}
