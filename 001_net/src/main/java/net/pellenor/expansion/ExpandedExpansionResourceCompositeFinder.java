/*
 * Looks up expanded expansion resource composites either by a reference string or by a DataRef;
 * the string form is first parsed into a DataRef.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpandedExpansionResourceCompositeFinder implements CompositeFinder<ExpandedExpansionResourceComposite> {

    @Override
    public ExpandedExpansionResourceComposite find(String ref, CompositeProjection ancestor) {
        Result<DataRef> result = (new ExpandedExpansionResourceDataRefConverter()).fromString(ref);
        // A string that the converter rejects becomes an IllegalArgumentException carrying the
        // converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        DataRef dataRef = result.getValue();
        return find(dataRef, ancestor);
    }

    @Override
    public ExpandedExpansionResourceComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
                "Cannot find ExpandedExpansionResource with dataRef " + dataRef + " in " + ancestor);
    }
}
