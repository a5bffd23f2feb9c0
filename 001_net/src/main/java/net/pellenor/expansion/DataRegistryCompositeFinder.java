/*
 * Resolves a reference string to a data registry composite: the converter parses the string into a
 * DataRef named after the whole string with id 0, which is handed to the DataRef overload, and
 * that overload throws IllegalArgumentException for every input.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataRegistryCompositeFinder implements CompositeFinder<DataRegistryComposite> {
    public DataRegistryComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> dataRefResult = new DataRegistryDataRefConverter().fromString(reference);
        // A parse error surfaces as IllegalArgumentException carrying the converter's message.
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), ancestor);
    }

    public DataRegistryComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
            "Cannot find DataRegistry with dataRef " + dataRef + " in " + ancestor
        );
    }
}
