/*
 * Looks up SourceTypeComposites by a reference string or a DataRef; the string is parsed by
 * SourceTypeDataRefConverter and then passed to the DataRef overload.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Queries for SourceTypeComposites.
 */
public class SourceTypeCompositeFinder implements CompositeFinder<SourceTypeComposite>
{
    @Override
    public SourceTypeComposite find(String reference, CompositeProjection ancestor)
    {
        Result<DataRef> result = new SourceTypeDataRefConverter().fromString(reference);
        // The converter reports success for null and empty input, so this throws only when parsing
        // raised an exception.
        if (result.isError())
            throw new IllegalArgumentException(result.getMessage());

        return find(result.getValue(), ancestor);
    }

    @Override
    public SourceTypeComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        // Every call reaching this point ends with an IllegalArgumentException naming the DataRef
        // and the ancestor.
        throw new IllegalArgumentException("Cannot find SourceType with dataRef "
            + dataRef + " in " + ancestor);
    }
}
