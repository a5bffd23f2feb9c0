/*
 * Resolves a string reference by parsing it into a DataRef with ElementInstanceDataRefConverter
 * and then passing it to the DataRef lookup. A parse error becomes an IllegalArgumentException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ElementInstanceCompositeFinder implements CompositeFinder<ElementInstanceComposite> {

    @Override
    public ElementInstanceComposite find(String reference, CompositeProjection ancestor) {
        final Result<DataRef> result = new ElementInstanceDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ElementInstanceComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This overload throws for every input. The message names the DataRef and the ancestor.
        throw new IllegalArgumentException(
          "Cannot find ElementInstance with dataRef " + dataRef + " in " + ancestor);
    }
}
