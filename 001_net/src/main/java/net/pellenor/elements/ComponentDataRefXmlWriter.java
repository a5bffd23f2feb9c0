/*
 * Writes a Component data ref as an XML element with a name attribute, and a version attribute
 * only if this is turned on. A ref that DataRefValidation does not count as defined becomes the
 * builder's undefined field under the same tag. It is the counterpart of
 * ComponentDataRefXmlReader, which reads the same name and version attributes.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * XML file writing class for data refs
 */
public class ComponentDataRefXmlWriter {
	private final ElementBuilder elementBuilder;
	/**
	 * Off by default, so version is written only after setIncludeVersion(true) has been called.
	 */
	private boolean includeVersion = false;

	public ComponentDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// Undefined refs still produce an element with the same tag, so the reader's undefined
		// check can recognise it.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}

		String componentName = "";

		if (dataRef instanceof ComponentDataRef) {
			componentName = ((ComponentDataRef)dataRef).getName();
		}
		else {
			componentName = dataRef.getName();
		}

		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("name", componentName);

		// Version is written only for a ComponentDataRef with a non-empty version: for example
		// "2.1" is written, while "" leaves the attribute out.
		if (includeVersion && dataRef instanceof ComponentDataRef) {
			String version = ((ComponentDataRef)dataRef).getVersion();
			if (version != null && !version.isEmpty()) {
				xmlElement.setAttribute("version", version);
			}
		}

		return xmlElement;
	}

	public void setIncludeVersion(boolean includeVersion) {
		this.includeVersion = includeVersion;
	}
}
