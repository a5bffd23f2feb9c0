/*
 * Resolves a flow element reference, given as text or as a data ref, to a FlowElementComposite,
 * starting from an ancestor composite. Text is parsed by FlowElementDataRefConverter, and other
 * DataRef types are rejected. A FlowElementDataRef is matched either against the ancestor itself
 * or against the flow elements of its component. Matches compare toString forms, which are the
 * functional keys of component and name.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class FlowElementCompositeFinder implements CompositeFinder<FlowElementComposite> {

    @Override
    public FlowElementComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = (new FlowElementDataRefConverter()).fromString(reference);
        // A parse failure surfaces as IllegalArgumentException carrying the converter's message.
        if (result.isError()) throw new IllegalArgumentException(result.getMessage());
        else return find(result.getValue(), ancestor);
    }

    @Override
    public FlowElementComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof FlowElementDataRef) {
            return find((FlowElementDataRef)dataRef, ancestor);
        } else {
            throw new IllegalArgumentException
                    ("Cannot find FlowElement with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public FlowElementComposite find(FlowElementDataRef dataRef, CompositeProjection ancestor) {
        // If the ancestor is already a flow element, it must be the one sought; its siblings are
        // not searched.
        if (ancestor instanceof FlowElementComposite) {
            if (ancestor.getDataRef().toString().equals(dataRef.toString())) {
                return (FlowElementComposite) ancestor;
            } else {
                throw new IllegalArgumentException
                        ("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
        }

        ComponentComposite component =
                (new ComponentCompositeFinder()).find(dataRef.getComponent(), ancestor);
        for (FlowElementComposite composite : component.getFlowElements()) {
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        // Reached when the component holds no flow element with the same key.
        throw new IllegalArgumentException
                ("Cannot find FlowElement with dataRef " + dataRef + " in " + ancestor);

    }

}
