/*
 * Writes a feature type DataRef as an XML element under the given tag, with the reference's name
 * as its only attribute, matching the name attribute that FeatureTypeDataRefXmlReader reads.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureTypeDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public FeatureTypeDataRefXmlWriter(final ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, net.pellenor.sys.DataRef dataRef) {
		// A reference that fails isDataRefDefined is written through the builder's undefined-field
		// form under the same tag, and no name attribute is written.
		if (!net.pellenor.sys.DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		String featureTypeName = dataRef.getName();
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", featureTypeName);
		return xmlElement;
	}
}
