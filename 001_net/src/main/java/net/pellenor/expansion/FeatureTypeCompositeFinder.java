/*
 * Looks up a FeatureTypeComposite from a textual reference by parsing it with
 * FeatureTypeDataRefConverter and passing the resulting DataRef to the DataRef overload of find.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FeatureTypeCompositeFinder implements CompositeFinder<FeatureTypeComposite> {

    /**
     * Get the appropriate Composite based upon a reference to it.
     */
    public FeatureTypeComposite find(String reference, CompositeProjection ancestor) {

        Result<DataRef> result = new FeatureTypeDataRefConverter().fromString(reference);

        // A reference the converter cannot parse throws IllegalArgumentException carrying the
        // converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    public FeatureTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find FeatureType with dataRef " + dataRef + " in " + ancestor);
    }

}
