/*
 * Finds an application instance, given a reference string or a data ref, relative to an ancestor
 * composite. A reference string is parsed first, and a parse error becomes an
 * IllegalArgumentException carrying the converter's message. If the ancestor is itself an
 * application instance it must match the ref. Otherwise the owning application is found first and
 * its instances are searched. Failure always ends in IllegalArgumentException, never a null
 * result.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationInstanceCompositeFinder implements CompositeFinder<ApplicationInstanceComposite> {
    @Override
    public ApplicationInstanceComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ApplicationInstanceDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationInstanceComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ApplicationInstanceDataRef) {
            // The cast sends the ref to the typed overload below. Refs of any other type are
            // rejected.
            return find((ApplicationInstanceDataRef) dataRef, ancestor);
        } else {
            throw new IllegalArgumentException("Cannot find ApplicationInstance with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public ApplicationInstanceComposite find(ApplicationInstanceDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ApplicationInstanceComposite) {
            // Refs are compared by their toString form, so two refs match whenever they print the
            // same.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (ApplicationInstanceComposite) ancestor;
        }

        // Finds the owning application from the application part of the ref, using the same
        // ancestor.
        ApplicationComposite application = new ApplicationCompositeFinder().find(dataRef.getApplication(), ancestor);

        // Linear scan over the application's instances; the first instance whose ref prints the
        // same is returned.
        for (ApplicationInstanceComposite composite : application.getApplicationInstances()) {
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        throw new IllegalArgumentException("Cannot find ApplicationInstance with dataRef " + dataRef + " in " + ancestor);
    }

}
