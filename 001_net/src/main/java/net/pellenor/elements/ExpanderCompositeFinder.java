/*
 * Resolves an expander reference against an ancestor composite, taking the reference either as
 * text or as a data ref. No search is made. The ancestor itself is returned when it is an expander
 * whose data ref prints the same as the requested one. Every other case ends in
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpanderCompositeFinder implements CompositeFinder<ExpanderComposite> {

    public ExpanderComposite find(String reference, CompositeProjection ancestor) {
        // Text that the converter cannot parse is rejected with the converter's own message.
        Result<DataRef> result = new ExpanderDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    public ExpanderComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ExpanderDataRef) {
            // The cast selects the ExpanderDataRef overload, so this method does not call itself
            // again.
            return find((ExpanderDataRef) dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find Expander with dataRef " + dataRef + " in " + ancestor);
    }

    public ExpanderComposite find(ExpanderDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ExpanderComposite) {
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException(
                        "Given ancestor " + ancestor + " does not match expected ancestor " + dataRef
                );
            }
            return (ExpanderComposite) ancestor;
        }
        throw new IllegalArgumentException("Cannot find Expander with dataRef " + dataRef + " in " + ancestor);
    }
}
