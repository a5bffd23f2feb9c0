package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Class to parse Component dataRefs in XML.
 */
public class ComponentDataRefXmlReader {
	public ComponentDataRefXmlReader() {
	}

	/**
	 * Parse an element into a data reference
	 */
	public DataRef parseDataRef(Element xmlElement) {
		// An undefined element yields an empty data ref
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}

		// DOM getAttribute returns "" for an absent attribute, so a missing name or version gives
		// an empty string, not null. The id stays 0 from the default constructor.
		String name = xmlElement.getAttribute("name");
		String version = xmlElement.getAttribute("version");

		ComponentDataRef dataRef = new ComponentDataRef();
		dataRef.setName(name);
		dataRef.setVersion(version);

		return dataRef;
	}
}
