/*
 * Finds a custom anchor composite from a reference string or a data ref, relative to an ancestor.
 * Three overloads narrow the input in turn: a string is parsed with CustomAnchorDataRefConverter,
 * a generic DataRef is checked for its type, and the typed overload resolves the expander and then
 * scans its anchors. Each failure throws IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class CustomAnchorCompositeFinder implements CompositeFinder<CustomAnchorComposite> {

    public CustomAnchorCompositeFinder() {
    }

    public CustomAnchorComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new CustomAnchorDataRefConverter().fromString(reference);
        if (result.isError()) {
            // A reference that cannot be parsed stops here, and the converter's message is carried
            // in the exception.
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    public CustomAnchorComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof CustomAnchorDataRef) {
            // The cast makes the compiler pick the typed overload instead of calling this one
            // again.
            return find((CustomAnchorDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find CustomAnchor with dataRef " + dataRef + " in " + ancestor);
    }

    public CustomAnchorComposite find(CustomAnchorDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof CustomAnchorComposite) {
            // Refs are compared by their string form, which for a custom anchor ref is its
            // functional key string.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (CustomAnchorComposite) ancestor;
        }
        // An ancestor above the anchor is resolved down to the expander named in the ref; a linear
        // scan then returns the first anchor whose key matches.
        ExpanderComposite expander = new ExpanderCompositeFinder().find(dataRef.getExpander(), ancestor);
        for (CustomAnchorComposite customAnchor : expander.getCustomAnchors()) {
            if (customAnchor.getDataRef().toString().equals(dataRef.toString())) {
                return customAnchor;
            }
        }
        throw new IllegalArgumentException("Cannot find CustomAnchor with dataRef " + dataRef + " in " + ancestor);
    }

}
