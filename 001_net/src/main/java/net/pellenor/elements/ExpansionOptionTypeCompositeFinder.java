/*
 * Looks up an option type by a reference string. The string goes through
 * ExpansionOptionTypeDataRefConverter, and a parsed DataRef is passed to the typed find with the
 * same ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionOptionTypeCompositeFinder implements CompositeFinder<ExpansionOptionTypeComposite> {
    /*
     * -- Interface: CompositeFinder
     */

    public ExpansionOptionTypeComposite find( String reference, CompositeProjection ancestor )
    {
        // get the dataRef for the value
        Result<DataRef> result = new ExpansionOptionTypeDataRefConverter().fromString( reference );
        // A parse error becomes an IllegalArgumentException carrying the converter's message. Null
        // or empty references parse as the empty DataRef and are not errors.
        if(result.isError())
            throw new IllegalArgumentException( result.getMessage() );

        // -- delegate to the typed version
        return find( result.getValue(), ancestor );
    }


    public ExpansionOptionTypeComposite find( DataRef dataRef, CompositeProjection ancestor )
    {
        throw new IllegalArgumentException( "Cannot find ExpansionOptionType with dataRef " + dataRef + " in " + ancestor );
    }
}
