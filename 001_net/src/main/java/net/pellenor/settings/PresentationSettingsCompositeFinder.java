/*
 * Resolves a PresentationSettings composite from a reference string or a DataRef. The string form
 * is first parsed by PresentationSettingsDataRefConverter and then handed to the DataRef form.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class PresentationSettingsCompositeFinder implements CompositeFinder<PresentationSettingsComposite> {
    @Override
    public PresentationSettingsComposite find(String reference, CompositeProjection ancestor) {
        PresentationSettingsDataRefConverter presentationSettingsDataRefConverter = new PresentationSettingsDataRefConverter();
        // A null or empty reference parses to the empty data ref, not to an error, so it still
        // reaches the DataRef overload.
        Result<DataRef> dataRef = presentationSettingsDataRefConverter.fromString(reference);
        if (dataRef.isError()) {
            throw new IllegalArgumentException(dataRef.getMessage());
        }
        return find(dataRef.getValue(), ancestor);
    }

    /**
     * No lookup takes place here: every call throws IllegalArgumentException, and the message
     * names both the data ref and the ancestor.
     */
    @Override
    public PresentationSettingsComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find PresentationSettings with dataRef " + dataRef + " in " + ancestor);
    }
}
