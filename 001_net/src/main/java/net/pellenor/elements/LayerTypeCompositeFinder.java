/*
 * Resolves a layer type reference against an ancestor composite. A string is parsed into a
 * LayerTypeDataRef, and the lookup succeeds only when the ancestor is itself the matching
 * LayerTypeComposite. Every other case throws IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LayerTypeCompositeFinder implements CompositeFinder<LayerTypeComposite> {
    @Override
    public LayerTypeComposite find(String reference, CompositeProjection ancestor) {
        // Parse errors turn into IllegalArgumentException carrying the converter's message.
        Result<DataRef> result = new LayerTypeDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public LayerTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Any other DataRef type is rejected, because only layer type references can be resolved
        // here.
        if (dataRef instanceof LayerTypeDataRef) {
            return find((LayerTypeDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find LayerType with dataRef " + dataRef +
                                           " in " + ancestor);
    }

    public LayerTypeComposite find(LayerTypeDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof LayerTypeComposite) {
            // The match compares the string forms of the data references, so id and name must both
            // agree as they are rendered.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (LayerTypeComposite)ancestor;
        }
        throw new IllegalArgumentException("Cannot find LayerType with dataRef " + dataRef +
                                           " in " + ancestor);
    }
}
