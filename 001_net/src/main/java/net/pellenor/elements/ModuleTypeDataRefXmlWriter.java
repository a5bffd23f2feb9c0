package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModuleTypeDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

	public ModuleTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	/**
	 * Creates an element with the given tag holding the component and name of the DataRef,
	 * or an undefined field if the DataRef is not defined.
	 * @param dataRefTag the xml tag of the element
	 * @param dataRef the DataRef to write
	 * @return the initialized element
	 */
	public Element createDataRefField(String dataRefTag, DataRef dataRef) {
		// An undefined DataRef is written as an undefined field, which the reader turns back into
		// EMPTY_DATA_REF.
		if( !DataRefValidation.isDataRefDefined(dataRef) ) {
			return elementBuilder.createUndefinedField(dataRefTag);
		}

		String moduleTypeComponent = "";
		String moduleTypeName = "";

		if( dataRef instanceof ModuleTypeDataRef ) {
			moduleTypeComponent = ((ModuleTypeDataRef) dataRef).getComponent();
			moduleTypeName = ((ModuleTypeDataRef) dataRef).getName();
		} else {
			moduleTypeName = dataRef.getName();
		}

		Element xmlElement = elementBuilder.createElement(dataRefTag);

		// Both attributes are always written, even when empty, matching what
		// ModuleTypeDataRefXmlReader reads.
		xmlElement.setAttribute("component", moduleTypeComponent);
		xmlElement.setAttribute("name", moduleTypeName);

		return xmlElement;
	}
}
