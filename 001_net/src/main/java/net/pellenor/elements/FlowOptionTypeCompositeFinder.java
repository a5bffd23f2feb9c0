/*
 * Looks up flow option type composites by a name string or by a data reference. A string is first
 * turned into a data reference with FlowOptionTypeDataRefConverter.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FlowOptionTypeCompositeFinder implements CompositeFinder<FlowOptionTypeComposite> {

    @Override
    public FlowOptionTypeComposite find(String reference, CompositeProjection ancestor) {
        final FlowOptionTypeDataRefConverter dataRefConverter = new FlowOptionTypeDataRefConverter();
        Result<DataRef> dataRefResult = dataRefConverter.fromString(reference);
        // The converter reports an error only when building the reference throws. Null or empty
        // input succeeds with the empty data reference and is passed to the other overload.
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        } else {
            return find(dataRefResult.getValue(), ancestor);
        }
    }

    @Override
    public FlowOptionTypeComposite find(final DataRef dataRef, final CompositeProjection ancestor) {

        // Reports the lookup as an IllegalArgumentException whose message carries the data
        // reference and the ancestor.
        throw new IllegalArgumentException("Cannot find FlowOptionType with dataRef " + dataRef + " in " + ancestor);
    }

}
