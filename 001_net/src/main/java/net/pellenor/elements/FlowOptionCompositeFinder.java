/*
 * Looks up a FlowOption composite, given either a reference string or a DataRef, under an ancestor
 * projection.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FlowOptionCompositeFinder implements CompositeFinder<FlowOptionComposite> {

    //-- Dependent Operations --

    @Override
    public FlowOptionComposite find(String reference, CompositeProjection ancestor) {
        // The string is read as an option name, and null or empty text gives the empty reference.
        // A conversion error becomes an IllegalArgumentException carrying the converter's message.
        Result<DataRef> result = new FlowOptionDataRefConverter().fromString(reference);
        if (result.isError()) { throw new IllegalArgumentException(result.getMessage()); }
        return find(result.getValue(), ancestor);
    }

    @Override
    public FlowOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This overload reports the lookup as failed by throwing, with the reference and the
        // ancestor in the message.
        throw new IllegalArgumentException("Cannot find FlowOption with dataRef " + dataRef + " in " + ancestor);
    }

}
