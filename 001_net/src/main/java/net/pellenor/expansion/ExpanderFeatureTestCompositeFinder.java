/*
 * Looks up a feature test by reference. The string form is first parsed into a DataRef and then
 * passed to the DataRef form. The DataRef form throws for every input, so every call to either
 * method ends in IllegalArgumentException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpanderFeatureTestCompositeFinder implements CompositeFinder<ExpanderFeatureTestComposite> {

    @Override public ExpanderFeatureTestComposite find(String reference, CompositeProjection ancestor) {

        // create a DataRef from reference. this may fail, in which case an error result is returned
        Result<DataRef> result = new ExpanderFeatureTestDataRefConverter().fromString(reference);
        // A conversion error is turned into IllegalArgumentException carrying the converter's
        // message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override public ExpanderFeatureTestComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // The message names both the DataRef and the ancestor.
        throw new IllegalArgumentException(
                "Cannot find ExpanderFeatureTest with dataRef " + dataRef + " in " + ancestor);
    }
}
