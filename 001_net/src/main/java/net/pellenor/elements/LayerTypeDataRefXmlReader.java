package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/*
 * The XML reader parses XML elements back into the corresponding DataRef instances.
 *
 */
public class LayerTypeDataRefXmlReader {

	/**
	 * Parse the supplied XML element to obtain
	 * the reference to the data object that it represents.
	 */
	public DataRef parseDataRef(Element xmlElement) {
		// Undefined elements yield the shared EMPTY_DATA_REF.
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		// Per DOM, a missing attribute reads as an empty string, not null. The id stays 0.
		String name = xmlElement.getAttribute("name");

		LayerTypeDataRef dataRef =  new LayerTypeDataRef();
		dataRef.setName(name);
		return dataRef;
	}

}
