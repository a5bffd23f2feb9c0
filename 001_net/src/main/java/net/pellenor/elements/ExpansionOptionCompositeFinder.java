/*
 * Resolves an expansion option reference string against an ancestor composite.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionOptionCompositeFinder implements CompositeFinder<ExpansionOptionComposite> {
    @Override
    public ExpansionOptionComposite find(final String reference, final CompositeProjection ancestor) {
        // A null or empty reference parses to the empty data ref. A conversion error becomes an
        // IllegalArgumentException carrying the converter's message.
        final Result<DataRef> dataRefResult = new ExpansionOptionDataRefConverter().fromString(reference);

        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }

        return find(dataRefResult.getValue(), ancestor);
    }

    @Override
    public ExpansionOptionComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
        // This overload throws for every data ref, naming both the ref and the ancestor in the
        // message.
        throw new IllegalArgumentException("Cannot find ExpansionOption with dataRef " + dataRef + " in " + ancestor);
    }
}
