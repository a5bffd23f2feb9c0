/*
 * Resolves a string reference to a global option settings composite. The string is first converted
 * to a DataRef with GlobalOptionSettingsDataRefConverter, and that DataRef is then looked up. As
 * written, the DataRef lookup throws IllegalArgumentException for every input.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class GlobalOptionSettingsCompositeFinder implements CompositeFinder<GlobalOptionSettingsComposite> {
    public GlobalOptionSettingsComposite find(String ref, CompositeProjection parent) {
        Result<DataRef> conversionResult = (new GlobalOptionSettingsDataRefConverter()).fromString(ref);

        // A conversion error is rethrown with the converter's message. A null or empty string
        // converts to the empty reference and still reaches the second find.
        if (conversionResult.isError()) {
            throw new IllegalArgumentException(conversionResult.getMessage());
        } else {
            return this.find(conversionResult.getValue(), parent);
        }
    }

    public GlobalOptionSettingsComposite find(DataRef ref, CompositeProjection parent) {
        throw new IllegalArgumentException("Cannot find GlobalOptionSettings with dataRef " + ref + " in " + parent);
    }
}
