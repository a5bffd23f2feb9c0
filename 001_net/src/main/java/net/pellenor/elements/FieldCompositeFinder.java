/*
 * Locates a field composite within an ancestor composite from a reference given either as text or
 * as a DataRef. Text is first parsed with FieldDataRefConverter. The owning data element is found
 * next, and its fields are then searched. Failures detected here surface as
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * A composite finder for <code>/elements/schema/field</code>.
 */
public class FieldCompositeFinder implements CompositeFinder<FieldComposite> {

    @Override
    public FieldComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new FieldDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public FieldComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof FieldDataRef) {
            return find((FieldDataRef) dataRef, ancestor);
        } else {
            throw new IllegalArgumentException("Cannot find Field with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public FieldComposite find(FieldDataRef dataRef, CompositeProjection ancestor) {
        // When the ancestor is itself a field, it is returned only if its reference string equals
        // the requested one; otherwise the request is rejected rather than searched further.
        if (ancestor instanceof FieldComposite) {
            if (!(ancestor.getDataRef().toString().equals(dataRef.toString()))) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (FieldComposite) ancestor;
        }

        var dataElementDataRef = dataRef.getDataElement();
        // Fields are compared by their functional key strings, so ids play no part, and the first
        // field whose key matches is returned.
        DataElementComposite dataElement = new DataElementCompositeFinder().find(dataElementDataRef, ancestor);
        for (FieldComposite composite : dataElement.getFields()) {
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        throw new IllegalArgumentException("Cannot find Field with dataRef " + dataRef + " in " + ancestor);
    }
}
