/*
 * Writes a library DataRef as an XML element with the given tag, storing only the name in a name
 * attribute. A reference that DataRefValidation reports as undefined becomes the builder's
 * undefined-field element instead.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LibraryDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public LibraryDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField( String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        // Id and scope are not written. LibraryDataRefXmlReader rebuilds them with id 0 and the
        // fixed Library scope.
        String libraryName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", libraryName);

        return xmlElement;
    }
}
