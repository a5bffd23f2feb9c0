package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationDirectoryDataRefXmlReader {

	public ApplicationDirectoryDataRefXmlReader() {
	}

	/**
	 * The XML holds only the name, so the rebuilt ref always has id 0. An undefined element gives
	 * the shared empty ref.
	 */
	public DataRef parseDataRef(Element xmlElement) {
		// Are we dealing with a null element?
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		// Get ApplicationDirectory name
		String name = xmlElement.getAttribute("name");
		// Get ApplicationDirectory dataRef
		return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ApplicationDirectory");
	}
	
}
