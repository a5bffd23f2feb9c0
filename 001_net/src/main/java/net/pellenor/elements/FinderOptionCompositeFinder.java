/*
 * Resolves a finder option from a string reference by parsing it with
 * FinderOptionDataRefConverter; a parse error becomes an IllegalArgumentException that carries the
 * converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FinderOptionCompositeFinder implements CompositeFinder<FinderOptionComposite> {
    @Override
    public FinderOptionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new FinderOptionDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    /**
     * Lookup by DataRef always throws IllegalArgumentException naming the reference and the
     * ancestor, so the string overload ends in this exception too after a successful parse.
     */
    @Override
    public FinderOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find FinderOption with dataRef " + dataRef + " in " + ancestor);
    }

}
