/*
 * Resolves an Option composite relative to an ancestor, from either a reference string or a
 * DataRef.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class OptionCompositeFinder implements CompositeFinder<OptionComposite> {

    @Override
    public OptionComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new OptionDataRefConverter().fromString(reference);
        // A reference the converter cannot parse becomes an IllegalArgumentException carrying the
        // converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public OptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Every DataRef lookup ends here with an IllegalArgumentException naming the reference and
        // the ancestor.
        throw new IllegalArgumentException("Cannot find Option with dataRef " + dataRef + " in " + ancestor);
    }

}
