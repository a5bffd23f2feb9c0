/*
 * Resolves an application option type composite from a string or a DataRef. The string is
 * converted by ApplicationOptionTypeDataRefConverter, and conversion errors become
 * IllegalArgumentException. The DataRef overload then throws IllegalArgumentException naming the
 * reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationOptionTypeCompositeFinder implements CompositeFinder<ApplicationOptionTypeComposite> {

    @Override
    public ApplicationOptionTypeComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = (new ApplicationOptionTypeDataRefConverter()).fromString( reference );
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        // Passes on whatever DataRef the converter produced; no further check is made here.
        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationOptionTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ApplicationOptionType with dataRef " + dataRef + " in " + ancestor);
    }
}
