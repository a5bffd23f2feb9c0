/*
 * Looks up application instance option composites by reference text or by DataRef within an
 * ancestor. Text is first parsed into a name-only reference and then passed to the DataRef lookup,
 * which throws IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationInstanceOptionCompositeFinder
        implements CompositeFinder<ApplicationInstanceOptionComposite> {
    // Operations
    @Override
    public ApplicationInstanceOptionComposite find(String reference,
            CompositeProjection ancestor) {
        Result<DataRef> result = new ApplicationInstanceOptionDataRefConverter().fromString(
                reference);
        if (result.isError()) {
            // Parse errors surface as IllegalArgumentException carrying the converter's message.
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationInstanceOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
                "Cannot find ApplicationInstanceOption with dataRef " + dataRef
                        + " in " + ancestor);
    }
}
