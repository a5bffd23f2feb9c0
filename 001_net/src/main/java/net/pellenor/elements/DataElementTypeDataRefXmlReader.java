package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * The DataElementTypeDataRefXmlReader provides methods to read dataRef values for DataElementTypes from XML.
 */
public class DataElementTypeDataRefXmlReader
{
    /**
     * Parse the xmlElement data to identify the dataRef for the represented object.
     *
     * @param xmlElement
     *        containing the dataRef attribute value
     *
     * @return Composite dataRef for the xmlElement
     */
    public DataRef parseDataRef( final Element xmlElement )
    {
        // An undefined element maps to the shared empty dataRef instead of a name-based one.
        if ( XmlElementReader.isUndefined( xmlElement ) )
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String name = xmlElement.getAttribute( "name" );
        // Only the name attribute is read; the id is always 0, matching what
        // DataElementTypeDataRefXmlWriter writes.
        return new DataRef( 0L, name, "elements", "net.pellenor.elements", "DataElementType" );
    }
}
