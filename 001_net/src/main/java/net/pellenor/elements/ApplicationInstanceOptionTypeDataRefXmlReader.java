/*
 * Reads an ApplicationInstanceOptionType reference from the name attribute of an XML element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionTypeDataRefXmlReader {

	public DataRef parseDataRef(Element xmlElement) {
		// An undefined element gives the shared empty DataRef; in every other case the id is 0.
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		String name = xmlElement.getAttribute("name");
		return new DataRef(0l, name, "elements", "net.pellenor.elements", "ApplicationInstanceOptionType");
	}

}
