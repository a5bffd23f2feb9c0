/*
 * Looks up SettingsDirectory composites by string reference or by DataRef. A string is first
 * parsed with SettingsDirectoryDataRefConverter, and a parse error becomes an
 * IllegalArgumentException carrying the converter's message.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class SettingsDirectoryCompositeFinder implements CompositeFinder<SettingsDirectoryComposite> {

    @Override
    public SettingsDirectoryComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new SettingsDirectoryDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        } else {
            return find(result.getValue(), ancestor);
        }
    }

    @Override
    public SettingsDirectoryComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This lookup always throws, naming the DataRef and the ancestor, so even a well-formed
        // string reference ends in this exception.
        throw new IllegalArgumentException("Cannot find SettingsDirectory with dataRef " + dataRef + " in " + ancestor);
    }
}
