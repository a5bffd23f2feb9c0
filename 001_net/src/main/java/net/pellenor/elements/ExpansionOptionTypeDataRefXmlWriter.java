package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Represents a ExpansionOptionType as a simple data ref
 */
public class ExpansionOptionTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ExpansionOptionTypeDataRefXmlWriter( ElementBuilder elementBuilder )
    {
        this.elementBuilder = elementBuilder;
    }

    /**
     * An undefined DataRef is written as an undefined field under the same tag rather than being
     * omitted.
     */
    public Element createDataRefField( String dataRefXmlTag, DataRef dataRef ) {
        if( !DataRefValidation.isDataRefDefined(dataRef) )
            return elementBuilder.createUndefinedField( dataRefXmlTag );

        // -- pull out each field we want to include
        String expansionOptionTypeName = dataRef.getName();

        // -- create the element
        Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
        // Only the name is written. Reading it back yields id 0, so the id does not round-trip.
        xmlElement.setAttribute( "name", expansionOptionTypeName );
        return xmlElement;
    }

}
