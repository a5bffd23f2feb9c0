/*
 * Reads an access right reference from an XML element: an undefined element yields the empty
 * DataRef, otherwise a DataRef with id 0 named by its name attribute, which is empty if the
 * attribute is absent.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class AccessRightDataRefXmlReader {
	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		String name = xmlElement.getAttribute("name");
		return new DataRef(Long.valueOf(0L), name, "elements", "net.pellenor.elements", "AccessRight");
	}
}
