/*
 * Finds a DataElement composite from a string reference or a data ref, searching from an ancestor
 * projection. A string is parsed into a data ref first, and any data ref that is not a
 * DataElementDataRef is rejected. The ref is then matched against the ancestor itself, or against
 * the data elements of the component found under that ancestor. Each failure raises
 * IllegalArgumentException, and no path returns null.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DataElementCompositeFinder implements CompositeFinder<DataElementComposite> {

    @Override
    public DataElementComposite find(String reference, CompositeProjection ancestor) {
        // Convert to data ref
        Result<DataRef> result = (new DataElementDataRefConverter()).fromString(reference);
        // A parse failure becomes an exception that carries the converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public DataElementComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof DataElementDataRef) {
            return find((DataElementDataRef) dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find DataElement with dataRef " + dataRef + " in " + ancestor);
    }

    public DataElementComposite find(DataElementDataRef dataRef, CompositeProjection ancestor) {
        // If the given ancestor is the DataElement, return it
        if (ancestor instanceof DataElementComposite) {
            // Refs are compared by their string form rather than with equals, so any two refs that
            // print the same count as a match.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (DataElementComposite) ancestor;
        }

        // Otherwise find component and then search its children
        ComponentComposite component = new ComponentCompositeFinder().find(dataRef.getComponent(), ancestor);

        // This is a linear scan and the first match wins, so if two data elements print the same
        // ref, the earlier one in the list is returned.
        for (DataElementComposite composite : component.getDataElements()) {
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }
        throw new IllegalArgumentException("Cannot find DataElement with dataRef " + dataRef + " in " + ancestor);
    }
}
