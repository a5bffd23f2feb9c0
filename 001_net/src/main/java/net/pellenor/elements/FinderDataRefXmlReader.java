/*
 * Reads a finder reference from an XML element with component, dataElement and name attributes. It
 * nests them as a component inside a data element inside a finder. An undefined element gives the
 * shared empty reference. Under DOM rules a missing attribute reads as an empty string, and the
 * result keeps id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FinderDataRefXmlReader {

	public DataRef parseDataRef(Element xmlElement) {
		if (XmlElementReader.isUndefined(xmlElement)) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		String componentName = xmlElement.getAttribute("component");
		String dataElementName = xmlElement.getAttribute("dataElement");
		String name = xmlElement.getAttribute("name");
		DataRef component = ComponentDataRef.withFunctionalKey(componentName);
		DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);
		FinderDataRef dataRef = new FinderDataRef();
		dataRef.setDataElement(dataElement);
		dataRef.setName(name);
		return dataRef;
	}
}
