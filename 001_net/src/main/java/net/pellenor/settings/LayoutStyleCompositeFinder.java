/*
 * Looks up a LayoutStyleComposite by reference string or by DataRef; the string form is converted
 * and passed to the DataRef form, which throws IllegalArgumentException naming the DataRef and the
 * ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LayoutStyleCompositeFinder implements CompositeFinder<LayoutStyleComposite> {
    public LayoutStyleCompositeFinder() {
    }

    @Override
    public LayoutStyleComposite find(String reference, CompositeProjection ancestor) {
        // A null or empty reference converts to the empty DataRef rather than an error; only an
        // exception inside the converter leads to the error branch.
        Result<DataRef> result = new LayoutStyleDataRefConverter().fromString(reference);
        if(result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return this.find(result.getValue(), ancestor);
        }
    }

    @Override
    public LayoutStyleComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find LayoutStyle with dataRef " + dataRef + " in " + ancestor);
    }
}
