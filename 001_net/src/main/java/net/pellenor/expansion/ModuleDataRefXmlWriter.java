/*
 * Writes a Module data reference as an XML element whose name attribute holds the module name,
 * which is the attribute ModuleDataRefXmlReader reads back. Only the name is written, so the id
 * does not survive a round trip.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModuleDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ModuleDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Undefined references become the builder's undefined-field form instead of an element
        // with a name.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String moduleName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", moduleName);
        return xmlElement;
    }
}
