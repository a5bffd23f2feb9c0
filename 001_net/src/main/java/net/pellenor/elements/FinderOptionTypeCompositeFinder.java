/*
 * Resolves a string reference to a finder option type composite by first converting it to a
 * DataRef with FinderOptionTypeDataRefConverter and then delegating to the DataRef overload, which
 * throws IllegalArgumentException for any dataRef and ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FinderOptionTypeCompositeFinder implements CompositeFinder<FinderOptionTypeComposite> {

    @Override
    public FinderOptionTypeComposite find( String reference, CompositeProjection ancestor ) {
        FinderOptionTypeDataRefConverter converter = new FinderOptionTypeDataRefConverter();
        Result<DataRef> result = converter.fromString( reference );
        // The converter turns null or empty text into the empty DataRef instead of an error, so
        // this branch fires only if building the DataRef throws.
        if ( result.isError() ) {
            throw new IllegalArgumentException( result.getMessage() );
        }
        return this.find( result.getValue(), ancestor );
    }

    @Override
    public FinderOptionTypeComposite find( DataRef dataRef, CompositeProjection ancestor ) {
        throw new IllegalArgumentException( "Cannot find FinderOptionType with dataRef " + dataRef + " in " + ancestor  );
    }
}
