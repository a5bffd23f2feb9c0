/*
 * Locates a data projection composite from a string reference, a generic data ref or a typed data
 * projection ref; the first two forms are parsed or type-checked and then handed to the typed
 * overload. Any failure to parse, match or find ends in an IllegalArgumentException rather than a
 * null result.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataProjectionCompositeFinder implements CompositeFinder<DataProjectionComposite> {
    @Override
    public DataProjectionComposite find(final String reference, final CompositeProjection ancestor) {
        final Result<DataRef> result = new DataProjectionDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public DataProjectionComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
        if (dataRef instanceof DataProjectionDataRef) {
            return find((DataProjectionDataRef) dataRef, ancestor);
        }

        throw new IllegalArgumentException("Cannot find DataProjection with dataRef " + dataRef + " in " + ancestor);
    }

    public DataProjectionComposite find(final DataProjectionDataRef dataRef, final CompositeProjection ancestor) {
        if (ancestor instanceof DataProjectionComposite) {
            final DataRef ancestorDataRef = ancestor.getDataRef();
            // Refs are compared by their string form, since getDataRef builds a new object on each
            // call.
            if (!ancestorDataRef.toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (DataProjectionComposite) ancestor;
        }

        final DataElementCompositeFinder dataElementCompositeFinder = new DataElementCompositeFinder();
        // Otherwise the search goes through the enclosing data element, found from the ref's own
        // data element part, and then scans its projections in order, returning the first whose
        // ref string matches.
        final DataElementComposite dataElementComposite = dataElementCompositeFinder.find(dataRef.getDataElement(), ancestor);

        for (final DataProjectionComposite dataProjectionComposite : dataElementComposite.getDataProjections()) {
            if (dataProjectionComposite.getDataRef().toString().equals(dataRef.toString())) {
                return dataProjectionComposite;
            }
        }

        throw new IllegalArgumentException("Cannot find DataProjection with dataRef " + dataRef + " in " + ancestor);
    }
}
