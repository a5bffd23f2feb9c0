/*
 * Locates a DataChildComposite from a reference string or data reference, relative to an ancestor
 * composite. String input is parsed with DataChildDataRefConverter, and typed input is dispatched
 * to the DataChildDataRef overload. That overload either accepts the ancestor itself or resolves
 * the owning data element and scans its children. Every failure is thrown as
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataChildCompositeFinder implements CompositeFinder<DataChildComposite> {

    public DataChildCompositeFinder() {

    }

    @Override
    public DataChildComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> dataRefResult = new DataChildDataRefConverter().fromString(reference);
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), ancestor);
    }

    @Override
    public DataChildComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof DataChildDataRef) {
            // The cast makes the compiler pick the more specific overload below, so this call does
            // not recurse.
            return find((DataChildDataRef) dataRef, ancestor);
        }

        throw new IllegalArgumentException(
                "Cannot find DataChild with dataRef " + dataRef + " in " + ancestor);
    }

    public DataChildComposite find(DataChildDataRef dataRef, CompositeProjection ancestor) {
        // if given ancestor is a data child, return it if its dataRef matches
        if (ancestor instanceof DataChildComposite) {
            // Matching compares functional-key strings, so id and name never affect the result.
            if (ancestor.getDataRef().toString().equals(dataRef.toString())) {
                return (DataChildComposite) ancestor;
            }

            throw new IllegalArgumentException(
                    "Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
        }

        // Iterate over data children and return match if found; otherwise throw exception
        DataElementComposite parent
                = new DataElementCompositeFinder()
                .find(dataRef.getDataElement(), ancestor);

        // The first child whose key string matches is returned, so with duplicate keys any later
        // children are never reached.
        for (DataChildComposite dataChild : parent.getDataChilds()) {
            if (dataChild.getDataRef().toString().equals(dataRef.toString())) {
                return dataChild;
            }
        }

        throw new IllegalArgumentException(
                "Cannot find DataChild with dataRef " + dataRef + " in " + ancestor);
    }
}
