/*
 * Resolves a CustomFeature composite from an id string by parsing it into a DataRef and delegating
 * to the DataRef lookup; a string the converter rejects becomes an IllegalArgumentException
 * carrying the converter's message.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Composite finder is responsible for finding composite objects that should already exist in the data registry.
 */
public class CustomFeatureCompositeFinder implements CompositeFinder<CustomFeatureComposite> {

    @Override
    public CustomFeatureComposite find(String idString, CompositeProjection ancestor) {
        Result<DataRef> result = new CustomFeatureDataRefConverter().fromString(idString);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            DataRef ref = result.getValue();
            return find(ref, ancestor);
        }
    }

    @Override
    public CustomFeatureComposite find(DataRef ref, CompositeProjection ancestor) {
        // The exception message names both the reference and the ancestor projection it was given.
        throw new IllegalArgumentException("Cannot find CustomFeature with dataRef " + ref + " in " + ancestor);
    }
}
