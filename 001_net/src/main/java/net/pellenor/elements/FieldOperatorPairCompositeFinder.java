/*
 * Looks up field-operator pairs by reference. A string reference is first parsed into a data ref,
 * and the lookup by data ref throws IllegalArgumentException for every input.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FieldOperatorPairCompositeFinder implements CompositeFinder<FieldOperatorPairComposite>
{
    @Override
    public FieldOperatorPairComposite find(String reference, CompositeProjection ancestor)
    {
        Result<DataRef> result = new FieldOperatorPairDataRefConverter().fromString(reference);
        // A parse error becomes IllegalArgumentException carrying the converter's message.
        if (result.isError())
            throw new IllegalArgumentException(result.getMessage());
        return find(result.getValue(), ancestor);
    }
    @Override
    public FieldOperatorPairComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        throw new IllegalArgumentException("Cannot find FieldOperatorPair with dataRef " + dataRef + " in " + ancestor);
    }
}
