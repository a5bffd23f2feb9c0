/*
 * Resolves a reference, given as text or as a DataRef, to a DataResourceComposite relative to an
 * ancestor.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataResourceCompositeFinder implements CompositeFinder<DataResourceComposite> {
    @Override
    public DataResourceComposite find(String reference, CompositeProjection ancestor) {
        // The text is read as a name. An error result becomes an IllegalArgumentException carrying
        // the converter's message.
        Result<DataRef> result = new DataResourceDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public DataResourceComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Every call ends in this exception, whose message names the reference and the ancestor.
        throw new IllegalArgumentException("Cannot find DataResource with dataRef " + dataRef + " in " + ancestor);
    }
}
