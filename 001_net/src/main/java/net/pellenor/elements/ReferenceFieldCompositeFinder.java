/*
 * Resolves a ReferenceField composite from a reference string: the string is parsed into a DataRef
 * by ReferenceFieldDataRefConverter, and the lookup is then handed to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ReferenceFieldCompositeFinder implements CompositeFinder<ReferenceFieldComposite>
{
    @Override
    public ReferenceFieldComposite find(String reference, CompositeProjection ancestor)
    {
        Result<DataRef> result = new ReferenceFieldDataRefConverter().fromString(reference);
        // A failed parse surfaces as IllegalArgumentException carrying the converter's message,
        // while null or empty strings parse successfully as the empty reference.
        if (result.isError())
        {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public ReferenceFieldComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        throw new IllegalArgumentException("Cannot find ReferenceField with dataRef " + dataRef + " in " + ancestor);
    }
}
