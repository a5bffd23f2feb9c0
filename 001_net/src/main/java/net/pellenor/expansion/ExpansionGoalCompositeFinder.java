/*
 * Looks up an expansion goal by reference. The string form is parsed with
 * ExpansionGoalDataRefConverter and passed on to the DataRef form. That form throws
 * IllegalArgumentException naming the reference and the ancestor for every input, so neither
 * method returns normally.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpansionGoalCompositeFinder implements CompositeFinder<ExpansionGoalComposite> {

    @Override
    public ExpansionGoalComposite find(String reference, CompositeProjection ancestor) {

        Result<DataRef> result = new ExpansionGoalDataRefConverter().fromString(reference);

        // A parse error is rethrown with the converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        
        return find(result.getValue(), ancestor);
    }

    @Override
    public ExpansionGoalComposite find(DataRef dataRef, CompositeProjection ancestor) {

        throw new IllegalArgumentException("Cannot find ExpansionGoal with dataRef " + dataRef + " in " + ancestor);
    }
}
