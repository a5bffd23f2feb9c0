package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * The DataElementTypeDataRefXmlWriter provides methods to create dataRef related XML data elements.
 */
public class DataElementTypeDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    /**
     * Create a DataElementTypeDataRefXmlWriter to write DataElementType dataRef information to XML elements.
     *
     * @param elementBuilder
     *        for XML generation
     */
    public DataElementTypeDataRefXmlWriter( final ElementBuilder elementBuilder )
    {
        super();
        this.elementBuilder = elementBuilder;
    }

    /**
     * Create a dataRefXml data element with the referenced data object name included as an attribute.
     *
     * @param dataRefXmlTag
     *        name of the XML tag
     * @param dataRef
     *        data object reference to be included
     *
     * @return dataRef XML data element
     */
    public Element createDataRefField( final String dataRefXmlTag, final DataRef dataRef )
    {
        // An undefined dataRef still yields an element under the same tag, marked as undefined by
        // the builder.
        if ( !DataRefValidation.isDataRefDefined( dataRef ) )
        {
            return elementBuilder.createUndefinedField( dataRefXmlTag );
        }

        String dataElementTypeName = dataRef.getName();

        Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
        // Only the name is written, which is the sole attribute DataElementTypeDataRefXmlReader
        // reads back.
        xmlElement.setAttribute( "name", dataElementTypeName );
        return xmlElement;
    }
}
