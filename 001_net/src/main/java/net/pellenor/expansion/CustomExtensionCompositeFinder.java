/*
 * Resolves CustomExtension references relative to an ancestor composite. A reference can be given
 * as a string, which CustomExtensionDataRefConverter parses into a DataRef, or directly as a
 * DataRef.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class CustomExtensionCompositeFinder implements CompositeFinder<CustomExtensionComposite> {

    @Override
    public CustomExtensionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new CustomExtensionDataRefConverter().fromString(reference);
        // A failed parse is raised as IllegalArgumentException carrying the converter's message. A
        // null or empty string parses successfully to the empty DataRef and is passed on to the
        // DataRef lookup.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public CustomExtensionComposite find(DataRef dataRef, CompositeProjection ancestor) {

        throw new IllegalArgumentException(
            "Cannot find CustomExtension with dataRef " + dataRef + " in " + ancestor);

    }
}
