/*
 * Resolves an ExpansionTargetExpander reference string: the converter parses it into a DataRef, a
 * parse error becomes IllegalArgumentException, and the DataRef overload throws
 * IllegalArgumentException naming the DataRef and ancestor, so every find call ends in that
 * exception.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionTargetExpanderCompositeFinder implements CompositeFinder<ExpansionTargetExpanderComposite> {

    @Override
    public ExpansionTargetExpanderComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ExpansionTargetExpanderDataRefConverter().fromString(reference);
        // Null or empty input parses successfully to the empty DataRef, so it reaches the DataRef
        // overload rather than this branch.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ExpansionTargetExpanderComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ExpansionTargetExpander with dataRef " + dataRef + " in " + ancestor);
    }

}
