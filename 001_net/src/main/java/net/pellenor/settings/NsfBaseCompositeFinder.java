/*
 * Looks up NsfBase composites by reference. A string is first converted into a DataRef by
 * NsfBaseDataRefConverter, and an error from that conversion becomes an IllegalArgumentException.
 * The DataRef overload then throws IllegalArgumentException, naming the reference and the
 * ancestor, for every input.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class NsfBaseCompositeFinder implements CompositeFinder<NsfBaseComposite> {

    @Override
    public NsfBaseComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new NsfBaseDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }
    
    @Override
    public NsfBaseComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find NsfBase with dataRef " + dataRef + " in " + ancestor);
    }
}
