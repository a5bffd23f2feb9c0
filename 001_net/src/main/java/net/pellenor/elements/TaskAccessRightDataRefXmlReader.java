/*
 * Reads a reference to a task access right from an XML element by its name attribute, or returns
 * the shared empty reference when the element is undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskAccessRightDataRefXmlReader {

	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}

		String name = xmlElement.getAttribute("name");
		// The id is always 0, so the reference identifies its target by name alone.
		return new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.elements", "TaskAccessRight");
	}
}
