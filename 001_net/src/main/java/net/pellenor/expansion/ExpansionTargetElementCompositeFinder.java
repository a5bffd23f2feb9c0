/*
 * Looks up ExpansionTargetElement composites: a string reference is parsed into a data ref by
 * ExpansionTargetElementDataRefConverter and then handed to the data-ref lookup.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionTargetElementCompositeFinder implements CompositeFinder<ExpansionTargetElementComposite> {
    @Override
    public ExpansionTargetElementComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ExpansionTargetElementDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
    }

    @Override
    public ExpansionTargetElementComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // The data-ref lookup throws for every input, so both find methods end in
        // IllegalArgumentException, carrying either the parse message or the ref and ancestor.
        throw new IllegalArgumentException("Cannot find ExpansionTargetElement with dataRef " + dataRef + " in " + ancestor);
    }
}
