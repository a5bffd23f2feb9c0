/*
 * Reads a connector technology reference written by ConnectorTechnologyDataRefXmlWriter: an
 * undefined element gives the empty data ref, and otherwise the name attribute becomes a DataRef
 * with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorTechnologyDataRefXmlReader {
	public ConnectorTechnologyDataRefXmlReader() {
	}

	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}

		String name = xmlElement.getAttribute("name");
		return new DataRef(new Long(0), name, "elements", "net.pellenor.elements", "ConnectorTechnology");
	}
}
