/*
 * Resolves an ExpandBase reference given as a name string or as a DataRef. The string form is
 * parsed by ExpandBaseDataRefConverter, and a parse error becomes an IllegalArgumentException
 * carrying the converter's message. Every path ends in the DataRef overload, which always throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpandBaseCompositeFinder implements CompositeFinder<ExpandBaseComposite> {
    @Override
    public ExpandBaseComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ExpandBaseDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
    }

    @Override
    public ExpandBaseComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ExpandBase with dataRef " + dataRef + " in " + ancestor);
    }
}
