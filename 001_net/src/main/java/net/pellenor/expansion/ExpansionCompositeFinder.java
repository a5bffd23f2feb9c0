/*
 * Resolves expansion references for the generic finder interface, but neither lookup path returns
 * a composite: both end in IllegalArgumentException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Resolves Expansion references; lookup by data reference is not supported and always fails.
 */
public class ExpansionCompositeFinder implements CompositeFinder<ExpansionComposite> {
    @Override
    public ExpansionComposite find(String reference, CompositeProjection ancestor) {
        // A string that does not parse as a data reference fails here with the converter's
        // message. A string that does parse reaches the data-reference overload, which also
        // throws.
        final ExpansionDataRefConverter dataRefConverter = new ExpansionDataRefConverter();
        Result<DataRef> result = dataRefConverter.fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ExpansionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // The message includes both the reference and the ancestor, which identifies the lookup
        // that failed.
        throw new IllegalArgumentException("Cannot find Expansion with dataRef " + dataRef + " in " + ancestor);
    }
}
