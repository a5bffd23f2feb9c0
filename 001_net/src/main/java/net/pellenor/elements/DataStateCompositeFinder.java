/*
 * Resolves a data-state composite from a string reference or a ref, relative to an ancestor
 * composite. A string is first parsed into a ref. A ref must be a DataStateDataRef, and it is then
 * matched either against the ancestor itself or against the data states of its data element. Every
 * miss ends in IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataStateCompositeFinder implements CompositeFinder<DataStateComposite> {

    @Override
    public DataStateComposite find(String reference, CompositeProjection ancestor) {

        Result<DataRef> result =
            new DataStateDataRefConverter()
                .fromString(reference);

        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        // getValue is typed DataRef, so this calls the DataRef overload, which checks the concrete
        // type.
        return find(result.getValue(), ancestor);
    }

    @Override
    public DataStateComposite find(DataRef dataRef, CompositeProjection ancestor) {

        if (dataRef instanceof DataStateDataRef) {
            // The cast selects the DataStateDataRef overload below.
            return find((DataStateDataRef) dataRef, ancestor);
        }

        throw new IllegalArgumentException("Cannot find DataState with dataRef " + dataRef + " in " + ancestor);
    }

    public DataStateComposite find(DataStateDataRef dataRef, CompositeProjection ancestor) {

        if (ancestor instanceof DataStateComposite) {
            // Refs are compared by string form, which for DataStateDataRef is its functional key.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (DataStateComposite) ancestor;

        }

        // Otherwise the owning data element is found first from the ref's parent part. Its data
        // states are then scanned in order, and the first one with an equal string form is
        // returned.
        DataElementComposite dataElement =
            new DataElementCompositeFinder().find(dataRef.getDataElement(), ancestor);

        for (DataStateComposite potentialMatch : dataElement.getDataStates()) {

            if (potentialMatch.getDataRef().toString().equals(dataRef.toString())) {

                return potentialMatch;
            }
        }

        throw new IllegalArgumentException("Cannot find DataState with dataRef " + dataRef + " in " + ancestor);
    }
}
