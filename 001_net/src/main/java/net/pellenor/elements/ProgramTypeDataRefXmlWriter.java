/*
 * Writes a data ref as an XML element that carries component and name attributes, the counterpart
 * of ProgramTypeDataRefXmlReader. An undefined ref becomes an undefined field built by the element
 * builder.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ProgramTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ProgramTypeDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String programTypeComponent = "";
        String programTypeName = "";

        // A ref that is not a ProgramTypeDataRef has no component, so it is written with component
        // "" and its own name.
        if (dataRef instanceof ProgramTypeDataRef) {
            programTypeComponent = ((ProgramTypeDataRef)dataRef).getComponent();
            programTypeName = ((ProgramTypeDataRef)dataRef).getName();
        } else {
            programTypeName = dataRef.getName();
        }
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Both attributes are written for every defined ref, matching the two attributes that the
        // reader looks up.
        xmlElement.setAttribute("component", programTypeComponent);
        xmlElement.setAttribute("name", programTypeName);
        return xmlElement;
    }
}
