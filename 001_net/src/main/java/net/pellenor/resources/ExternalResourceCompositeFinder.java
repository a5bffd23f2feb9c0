/*
 * Resolves a textual reference to an external-resource composite by first converting it to a
 * DataRef. The DataRef lookup reports every request as not found by throwing
 * IllegalArgumentException, naming the reference and the ancestor.
 */
package net.pellenor.resources;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExternalResourceCompositeFinder implements CompositeFinder<ExternalResourceComposite> {
    @Override
    public ExternalResourceComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ExternalResourceDataRefConverter().fromString(reference);
        // Converter errors become an IllegalArgumentException carrying the converter's message. A
        // null or empty reference converts to the empty DataRef and goes on to the DataRef lookup.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
    }

    @Override
    public ExternalResourceComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find ExternalResource with dataRef " + dataRef + " in " + ancestor);
    }
}
