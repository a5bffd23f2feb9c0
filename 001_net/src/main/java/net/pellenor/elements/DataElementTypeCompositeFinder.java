/*
 * Resolves a DataElementType reference to a composite. The text form is first parsed into a
 * DataRef by DataElementTypeDataRefConverter, and the DataRef overload then handles the lookup;
 * that overload throws for every input, so each call to either method ends in
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * The DataElementTypeCompositeFinder provides CompositeFinder service for DataElementTypeComposite.
 */
public class DataElementTypeCompositeFinder implements CompositeFinder< DataElementTypeComposite >
{
    @Override
    public DataElementTypeComposite find( final String reference, final CompositeProjection ancestor )
    {
        DataElementTypeDataRefConverter dataElementTypeDataRefConverter = new DataElementTypeDataRefConverter();
        // A null or empty reference yields the empty dataRef. Any other string becomes a DataRef
        // named by that string, with id 0.
        Result< DataRef > dataRefResult = dataElementTypeDataRefConverter.fromString( reference );
        if ( dataRefResult.isError() )
        {
            // A parse error becomes IllegalArgumentException, carrying the converter's message.
            throw new IllegalArgumentException( dataRefResult.getMessage() );
        }
        return find( dataRefResult.getValue(), ancestor );
    }

    @Override
    public DataElementTypeComposite find( final DataRef dataRef, final CompositeProjection ancestor )
    {
        throw new IllegalArgumentException( "Cannot find DataElementType with dataRef " + dataRef + " in " + ancestor );
    }
}
