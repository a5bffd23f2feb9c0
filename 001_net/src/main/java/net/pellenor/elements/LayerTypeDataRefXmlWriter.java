package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/*
 * The XML writer exports data references to their XML rendition.
 *
 */
public class LayerTypeDataRefXmlWriter {
	private final ElementBuilder elementBuilder;

    /**
     * Constructor for writer class that gets passed in an element builder to be used for creating new XML Element
     * objects.
     */
	public LayerTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
	}

	/**
	 * Creates an XML element representing the supplied data reference.
	 * <p>
	 *     The element is named after the supplied tag and carries the referenced name
	 *     in its 'name' attribute; an undefined reference yields an undefined field.
	 * </p>
	 */
	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		// Undefined references still produce an element with the requested tag, built by
		// createUndefinedField.
		if (!DataRefValidation.isDataRefDefined(dataRef)) {
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
        String layerTypeName = "";
        // Both branches read the name. It goes into the "name" attribute, which
        // LayerTypeDataRefXmlReader reads back.
        if (dataRef instanceof LayerTypeDataRef) {
            layerTypeName = ((LayerTypeDataRef)dataRef).getName();
        } else {
            layerTypeName = dataRef.getName();
        }
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", layerTypeName);
        return xmlElement;
    }

}
