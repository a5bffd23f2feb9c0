/*
 * Resolves an application option composite from either a string reference or a DataRef. The string
 * form is turned into a DataRef by ApplicationOptionDataRefConverter and handed to the DataRef
 * overload, which throws IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationOptionCompositeFinder implements CompositeFinder<ApplicationOptionComposite> {

    @Override
    public ApplicationOptionComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty reference becomes the empty DataRef rather than an error, so only a
        // failure inside the converter reaches the throw below.
        Result<DataRef> result = (new ApplicationOptionDataRefConverter()).fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationOptionComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ApplicationOption with dataRef " + dataRef + " in " + ancestor);
    }
}
