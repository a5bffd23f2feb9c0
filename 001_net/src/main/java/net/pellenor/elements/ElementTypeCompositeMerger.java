/*
 * Merges another element type into the original. Name, component and canonical name are
 * overwritten with the other's values only when those are non-null and non-empty. The original is
 * mutated and returned, and its id and options are left untouched.
 */
package net.pellenor.elements;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeMerger;

public class ElementTypeCompositeMerger implements CompositeMerger<ElementTypeComposite> {
    @Override
    public ElementTypeComposite merge(ElementTypeComposite original, ElementTypeComposite other) {
        // This is an alias, not a copy, so the caller's original object changes.
        ElementTypeComposite composite = original;
        ModelExecutionStack.getStack().startTrace("ElementTypeCompositeMerger.merge").with("composite", composite);
        // name
        if (other.getName() != null && !other.getName().isEmpty()) {
            composite.setName(other.getName());
        }

        // component
        if (other.getComponent() != null && !other.getComponent().isEmpty()) {
            composite.setComponent(other.getComponent());
        }

        // canonicalName
        if (other.getCanonicalName() != null && !other.getCanonicalName().isEmpty()) {
            composite.setCanonicalName(other.getCanonicalName());
        }
        ModelExecutionStack.getStack().stopTrace("ElementTypeCompositeMerger.merge");
        return original;
    }
}
