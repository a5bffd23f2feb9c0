/*
 * Looks up a component option by reference. A string reference is first turned into a DataRef with
 * ComponentOptionDataRefConverter, and a conversion error becomes IllegalArgumentException with
 * the converter's message. The DataRef overload throws IllegalArgumentException naming the DataRef
 * and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ComponentOptionCompositeFinder implements CompositeFinder<ComponentOptionComposite> {

    public ComponentOptionCompositeFinder() {}

    @Override
    public ComponentOptionComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty reference converts to the empty data reference, which is then passed to
        // the DataRef overload.
        Result<DataRef> result = new ComponentOptionDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ComponentOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ComponentOption with dataRef " + dataRef + " in " + ancestor);
    }
}
