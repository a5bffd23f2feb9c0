/*
 * Resolves a concern type reference, given as text or as a data ref, against a supplied ancestor
 * composite. A string is first parsed into a data ref, and only a ConcernTypeDataRef is accepted.
 * The lookup succeeds only when the ancestor is itself a concern type composite whose data ref
 * prints the same text; every other case raises IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConcernTypeCompositeFinder implements CompositeFinder<ConcernTypeComposite> {

    @Override
    public ConcernTypeComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ConcernTypeDataRefConverter().fromString(reference);
        // A parse error becomes an IllegalArgumentException carrying the converter's message.
        if(result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ConcernTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if(dataRef instanceof ConcernTypeDataRef) {
            return find((ConcernTypeDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find ConcernType with dataRef "+dataRef+" in "+ancestor);
    }

    public ConcernTypeComposite find(ConcernTypeDataRef dataRef, CompositeProjection ancestor) {
        if(ancestor instanceof ConcernTypeComposite) {
            // Refs are compared by their string forms, and for a ConcernTypeDataRef that form is
            // its name. So the reference "Safety" matches an ancestor whose data ref prints as
            // "Safety".
            if(!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor "+ancestor+" does not match expected ancestor "+dataRef);
            }
            return (ConcernTypeComposite) ancestor;
        }
        throw new IllegalArgumentException("Cannot find ConcernType with dataRef "+dataRef+" in "+ancestor);
    }

}
