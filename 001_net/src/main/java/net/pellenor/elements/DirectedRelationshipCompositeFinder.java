/*
 * Resolves directed relationships from a name string or a data ref. Every lookup ends in an
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class DirectedRelationshipCompositeFinder implements CompositeFinder<DirectedRelationshipComposite> {
    @Override
    public DirectedRelationshipComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new DirectedRelationshipDataRefConverter().fromString(reference);
        // A converter error surfaces as IllegalArgumentException carrying the converter's message.
        // A name like "rel" instead becomes a data ref with id 0 and goes on to the data-ref
        // lookup.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public DirectedRelationshipComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find DirectedRelationship with dataRef " + dataRef + " in " + ancestor);
    }
}
