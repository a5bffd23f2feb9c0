/*
 * Resolves a ValueFieldType composite from a reference string or data ref, relative to an ancestor
 * projection. The string form is parsed first, then dispatched by ref type to the typed search.
 * The typed search first finds the owning component through the component finder, then scans that
 * component's value field types. Refs are compared by their toString text, which is the functional
 * key "{component}::{name}", so ids play no part in matching. Any failure, whether a parse error,
 * a wrong ref type or no match, ends in an IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ValueFieldTypeCompositeFinder implements CompositeFinder<ValueFieldTypeComposite> {

    public ValueFieldTypeCompositeFinder() { }


    @Override
    public ValueFieldTypeComposite find(final String reference, final CompositeProjection ancestor) {
        // A parse failure becomes an IllegalArgumentException carrying the converter's message;
        // empty or null input parses to the empty data ref, which the DataRef overload then
        // rejects unless it is a ValueFieldTypeDataRef.
        Result<DataRef> result = new ValueFieldTypeDataRefConverter().fromString(reference);
        if (result.isError())  { throw new IllegalArgumentException(result.getMessage()); }
        return find(result.getValue(), ancestor);
    }


    @Override
    public ValueFieldTypeComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
        // Only typed refs can be searched, because the search needs the component part of the key.
        if (dataRef instanceof ValueFieldTypeDataRef) {
            return find((ValueFieldTypeDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException(
                "Cannot find ValueFieldType with dataRef " + dataRef + " in " + ancestor);
    }


    public ValueFieldTypeComposite find(final ValueFieldTypeDataRef dataRef, final CompositeProjection ancestor) {
        // shortcut in case we are given the ValueFieldType being searched for
        if (ancestor instanceof ValueFieldTypeComposite) {
            // Ancestor and ref are compared by their functional-key text; a ValueFieldType
            // ancestor with a different key is an error rather than a reason to search elsewhere.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + (dataRef));
            }
            return (ValueFieldTypeComposite)ancestor;
        }
        // Finding the component first narrows the linear scan to that component's value field
        // types.
        ComponentComposite component = new ComponentCompositeFinder().find(dataRef.getComponent(), ancestor);
        for (ValueFieldTypeComposite composite : component.getValueFieldTypes()) {
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        throw new IllegalArgumentException(
                "Cannot find ValueFieldType with dataRef " + dataRef + " in " + ancestor);
    }
}
