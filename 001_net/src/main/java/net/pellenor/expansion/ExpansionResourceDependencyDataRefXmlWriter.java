/*
 * Writes a dependency reference as an XML element whose name attribute holds the reference's name,
 * the form that ExpansionResourceDependencyDataRefXmlReader reads back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionResourceDependencyDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ExpansionResourceDependencyDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // An undefined reference is written by the builder's createUndefinedField instead of as an
        // element with a name attribute.
        if (!DataRefValidation.isDataRefDefined(dataRef)) return elementBuilder.createUndefinedField(dataRefXmlTag);
        var expansionResourceDependencyName = dataRef.getName();

        var xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", expansionResourceDependencyName);
        return xmlElement;
    }

}
