/*
 * Resolves an ExpandableElementComposite from a string or DataRef relative to an ancestor. It
 * succeeds only when the ancestor is itself an ExpandableElementComposite whose DataRef matches
 * the requested one; every other case throws IllegalArgumentException. A string reference is
 * parsed first, and a parse error is rethrown with the converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ExpandableElementCompositeFinder implements CompositeFinder<ExpandableElementComposite> {
    @Override
    public ExpandableElementComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ExpandableElementDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ExpandableElementComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // TODO: handle null ancestor.
        if (dataRef instanceof ExpandableElementDataRef) {
            // The cast selects the typed overload; any other DataRef kind falls through to the
            // exception below.
            return find((ExpandableElementDataRef)dataRef, ancestor);
        }

        // TODO: support partial ElementDataRef (by id or name only)

        throw new IllegalArgumentException("Cannot find ExpandableElement with dataRef " + dataRef + " in " + ancestor);
    }

    public ExpandableElementComposite find(ExpandableElementDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ExpandableElementComposite) {
            // The match compares the string forms of both refs, not equals, so the ancestor must
            // render exactly as the requested reference.
            if (!(ancestor.getDataRef().toString().equals(dataRef.toString()))) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (ExpandableElementComposite) ancestor;
        }

        // TODO: Support search up the tree to the ancestor?

        throw new IllegalArgumentException("Cannot find ExpandableElement with dataRef " + dataRef + " in " + ancestor);
    }
  }
