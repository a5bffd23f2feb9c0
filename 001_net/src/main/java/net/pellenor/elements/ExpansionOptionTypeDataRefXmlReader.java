package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Represents a ExpansionOptionType as a simple data ref that points to an existing object
 */
public class ExpansionOptionTypeDataRefXmlReader {

    public ExpansionOptionTypeDataRefXmlReader() {
    }

    /**
     * An undefined element gives the shared empty DataRef. Otherwise the DataRef is built from the
     * name attribute alone, with id 0.
     */
    public DataRef parseDataRef( Element xmlElement )
    {
        // -- if there's no value, we're done
        if( XmlElementReader.isUndefined( xmlElement ) )
            return NullDataRef.EMPTY_DATA_REF;

        // -- generate a dataref out of the name
        String name = xmlElement.getAttribute( "name" );
        return new DataRef( 0L, name, "solraTia", "net.pellenor.elements", "ExpansionOptionType" );
    }

}
