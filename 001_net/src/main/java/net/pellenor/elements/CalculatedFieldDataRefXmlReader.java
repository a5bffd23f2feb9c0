/*
 * Reads a calculated field reference from an XML element whose attributes component, dataElement,
 * dataProjection and name give each level of the key. The reference chain is rebuilt from the
 * component upward, and an undefined element yields the empty reference.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CalculatedFieldDataRefXmlReader {
	public DataRef parseDataRef( Element xmlElement ) {
		if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;

		String componentName = xmlElement.getAttribute("component");
		String dataElementName = xmlElement.getAttribute("dataElement");
		String dataProjectionName = xmlElement.getAttribute("dataProjection");
		// DOM getAttribute returns an empty string for a missing attribute, so each missing level
		// gets an empty name rather than null.
		String name = xmlElement.getAttribute("name");

		DataRef component = ComponentDataRef.withFunctionalKey(componentName);
		DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);
		DataRef dataProjection = DataProjectionDataRef.withFunctionalKey(dataElement, dataProjectionName);

		// The default constructor gives id 0. Projection and name are set afterwards.
		CalculatedFieldDataRef dataRef = new CalculatedFieldDataRef();
		dataRef.setDataProjection(dataProjection);
		dataRef.setName(name);
		return dataRef;
	}
}
