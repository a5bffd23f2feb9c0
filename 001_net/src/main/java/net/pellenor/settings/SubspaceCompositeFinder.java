/*
 * Looks up subspace composites by reference. The string form is first parsed into a DataRef, and
 * the DataRef form throws for every input.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class SubspaceCompositeFinder implements CompositeFinder<SubspaceComposite> {

    @Override
    public SubspaceComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new SubspaceDataRefConverter().fromString(reference);

        // A parse error is raised as an IllegalArgumentException carrying the converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException( result.getMessage());
        }

        return this.find(result.getValue(), ancestor);
    }

    @Override
    public SubspaceComposite find(DataRef reference, CompositeProjection ancestor) {
        // No lookup is attempted; the message names both the reference and the ancestor.
        throw new IllegalArgumentException("Cannot find Subspace with dataRef " + reference + " in " + ancestor);
    }
}
