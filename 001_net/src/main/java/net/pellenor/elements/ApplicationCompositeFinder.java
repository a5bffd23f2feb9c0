/*
 * Resolves an application reference against a given ancestor. A string reference is parsed into a
 * DataRef, and a DataRef must be an ApplicationDataRef. The ancestor itself must then be the
 * ApplicationComposite whose data reference has the same string form. Each failing step throws
 * IllegalArgumentException rather than returning null.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationCompositeFinder implements CompositeFinder<ApplicationComposite> {

    @Override
    public ApplicationComposite find(String reference, CompositeProjection ancestor) {
        // A parse failure becomes an IllegalArgumentException carrying the converter's message.
        Result<DataRef> result = new ApplicationDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // instanceof is false for null, so a null dataRef reaches the exception below as well.
        if (dataRef instanceof ApplicationDataRef) {
            return find((ApplicationDataRef) dataRef, ancestor);
        }

        throw new IllegalArgumentException("Cannot find Application with dataRef " + dataRef + " in " + ancestor);
    }

    public ApplicationComposite find(ApplicationDataRef dataRef, CompositeProjection ancestor) {
        // No search takes place: the application is found only as the ancestor itself, and a null
        // ancestor or any other composite type falls through to the exception. References are
        // compared by their toString forms, so two distinct objects with equal strings match.
        if (ancestor instanceof ApplicationComposite) {
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor "
                        + dataRef);
            }

            return (ApplicationComposite) ancestor;
        }

        throw new IllegalArgumentException("Cannot find Application with dataRef " + dataRef + " in " + ancestor);
    }
}
