/*
 * Writes a finder option type reference as an XML element whose name attribute carries the
 * DataRef's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FinderOptionTypeDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public FinderOptionTypeDataRefXmlWriter( ElementBuilder elementBuilder ) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField( String dataRefXmlTag, DataRef dataRef ) {
        // A DataRef that DataRefValidation rejects is written as the builder's undefined field
        // under the same tag, with no name attribute.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) ) {
            return elementBuilder.createUndefinedField( dataRefXmlTag );
        }
        String finderOptionTypeName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
        xmlElement.setAttribute( "name", finderOptionTypeName );
        return xmlElement;
    }
}
