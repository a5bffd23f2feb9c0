/*
 * Resolves a reference to an ApplicationExpansionSettingsComposite within a given ancestor. A
 * string is parsed into a data ref, the data ref's type is checked, and the ancestor itself is
 * returned when it is that settings composite with a matching data ref string. Every other path
 * ends in an exception.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ApplicationInstanceCompositeFinder;
import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationExpansionSettingsCompositeFinder implements CompositeFinder<ApplicationExpansionSettingsComposite> {
	
    @Override
    public ApplicationExpansionSettingsComposite find(String reference, CompositeProjection ancestor) {
       // A parse error is rethrown as IllegalArgumentException carrying the converter's message.
       Result<DataRef> result = new ApplicationExpansionSettingsDataRefConverter().fromString(reference);
       if (result.isError()) {
           throw new IllegalArgumentException(result.getMessage());
       }
       return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationExpansionSettingsComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ApplicationExpansionSettingsDataRef) {
            return find((ApplicationExpansionSettingsDataRef)dataRef, ancestor);
        } else {
            throw new IllegalArgumentException("Cannot find "
                    + "ApplicationExpansionSettings with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public ApplicationExpansionSettingsComposite find(ApplicationExpansionSettingsDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ApplicationExpansionSettingsComposite) {
            // Compares the toString forms of the two data refs rather than calling equals.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor
                        + " does not match expected ancestor " + dataRef);
            }
            return (ApplicationExpansionSettingsComposite)ancestor;
        }
        // The application instance lookup runs before the throw, so an exception from it surfaces
        // first; its return value is not used.
        new ApplicationInstanceCompositeFinder().find(dataRef.getApplicationInstance(), ancestor);
        throw new IllegalArgumentException("Cannot find "
                + "ApplicationExpansionSettings with dataRef " + dataRef + " in " + ancestor);
    }
}
