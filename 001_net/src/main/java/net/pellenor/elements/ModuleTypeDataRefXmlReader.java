package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModuleTypeDataRefXmlReader {

	/**
	 * Reads a ModuleType DataRef from the "component" and "name" attributes of the given element.
	 * An undefined element yields the empty DataRef.
	 *
	 * @param  xmlField the element to parse
	 * @return a DataRef object with parsed attributes
	 */
	public DataRef parseDataRef(Element xmlField) {
		// An undefined element yields EMPTY_DATA_REF, not null.
		if( XmlElementReader.isUndefined(xmlField) ) {
			return NullDataRef.EMPTY_DATA_REF;
		}

		// DOM getAttribute returns an empty string for an absent attribute, so component and name
		// are never null here. The id stays 0.
		String component = xmlField.getAttribute("component");
		String name = xmlField.getAttribute("name");
		ModuleTypeDataRef dataRef = new ModuleTypeDataRef();
		dataRef.setComponent(component);
		dataRef.setName(name);
		return dataRef;
	}
}
