/*
 * Resolves a SourceBase reference string by converting it to a DataRef with
 * SourceBaseDataRefConverter, then passing it to the DataRef lookup.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class SourceBaseCompositeFinder implements CompositeFinder<SourceBaseComposite> {

    public SourceBaseComposite find(String reference, CompositeProjection ancestor) {

        Result<DataRef> dataRefConversion = new SourceBaseDataRefConverter().fromString(reference);

        if (dataRefConversion.isError()) {
            // A conversion error is raised as IllegalArgumentException carrying the converter's
            // message.
            throw new IllegalArgumentException(dataRefConversion.getMessage());
        } else {
            return find(dataRefConversion.getValue(), ancestor);
        }
    }

    public SourceBaseComposite find(DataRef dataRef, CompositeProjection ancestor) {

        // This overload throws for every DataRef and ancestor, so both find methods end in
        // IllegalArgumentException.
        throw new IllegalArgumentException("Cannot find SourceBase with dataRef " + dataRef + " in " + ancestor);
    }
}
