package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Write LinkFieldTypeDataRef data transfer object to XML element.
 *
 */
public class LinkFieldTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public LinkFieldTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * If the DataRef is defined, create a tag like this: <linkFieldTypeDataRef name="defaultName"/>
     * Otherwise create an undefined field with the given tag.
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

        // An undefined reference is still written, as an undefined field under the same tag,
        // rather than being omitted.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }


        String linkFieldTypeName = dataRef.getName();

        // Only the name is stored, so reading it back through LinkFieldTypeDataRefXmlReader gives
        // a reference with id 0.
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", linkFieldTypeName);
        return xmlElement;
    }


}
