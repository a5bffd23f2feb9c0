/*
 * Finds a DataOptionComposite for a reference within an ancestor composite. A text reference is
 * first turned into a DataRef by DataOptionDataRefConverter, then passed to the DataRef overload.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataOptionCompositeFinder implements CompositeFinder<DataOptionComposite> {


    @Override
    public DataOptionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new DataOptionDataRefConverter().fromString(reference);
        // A conversion error becomes an IllegalArgumentException carrying the converter's message;
        // null or empty text converts to NullDataRef.EMPTY_DATA_REF and passes on.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return this.find(result.getValue(), ancestor);
    }

    @Override
    public DataOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find DataOption with dataRef " + dataRef + " in " + ancestor);
    }

}
