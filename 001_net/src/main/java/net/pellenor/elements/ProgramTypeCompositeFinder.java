/*
 * Resolves a ProgramType reference against an ancestor composite. The reference can be a string, a
 * generic DataRef or a ProgramTypeDataRef, and each overload narrows it and passes it on to the
 * last one. The only match the finder can return is the ancestor itself; every other case throws
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ProgramTypeCompositeFinder implements CompositeFinder<ProgramTypeComposite> {
    public ProgramTypeComposite find(String dataRef, CompositeProjection ancestor) {
        // The string must have the form component::name, such as "core::App"; a parse failure
        // comes back as an error Result and is rethrown here with its message.
        Result<DataRef> result = new ProgramTypeDataRefConverter().fromString(dataRef);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    public ProgramTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ProgramTypeDataRef) {
            return find((ProgramTypeDataRef)dataRef, ancestor);
        } else {
            throw new IllegalArgumentException("Cannot find ProgramType with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public ProgramTypeComposite find(ProgramTypeDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ProgramTypeComposite) {
            // The check compares string forms, so only component and name must agree and ids are
            // ignored; for example, an ancestor with id 7 still matches the ref core::App.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (ProgramTypeComposite)ancestor;
        } else {
            throw new IllegalArgumentException("Cannot find ProgramType with dataRef " + dataRef + " in " + ancestor);
        }
    }
}
