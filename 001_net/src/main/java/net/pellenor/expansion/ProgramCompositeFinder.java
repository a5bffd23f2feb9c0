/*
 * Resolves a program reference string by parsing it into a name-only DataRef and passing that to
 * the DataRef overload. That overload throws IllegalArgumentException, naming the data ref and
 * ancestor, for any input it receives.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ProgramCompositeFinder implements CompositeFinder<ProgramComposite> {

    public ProgramComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ProgramDataRefConverter().fromString(reference);
        // A parse error is turned into IllegalArgumentException carrying the converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    public ProgramComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find Program with dataRef " + dataRef + " in " + ancestor);
    }
}
