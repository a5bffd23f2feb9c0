package net.pellenor.elements;

import net.pellenor.io.CompositeMerger;

/**
 * Merges two instances of the ConcernTypeComposite model object.
 */
public class ConcernTypeCompositeMerger implements CompositeMerger<ConcernTypeComposite>
{

    /**
     * Merges a given instance of ConcernTypeComposite into the original instance.
     *
     * Non-empty properties from the other instance should be taken over into the
     * resulting instance.
     *
     * @param original instance of ConcernTypeComposite into which the given object is merged
     * @param other instance of ConcernTypeComposite which should be merged into the original object
     *
     * @return an instance of ConcernTypeComposite which is the result of the merge operation
     */
    @Override
    public ConcernTypeComposite merge(ConcernTypeComposite original, ConcernTypeComposite other) {
        // The original is changed in place and returned. Callers holding the original see the
        // merged values.
        ConcernTypeComposite composite = original;

        // A null or empty name or description in the other instance keeps the original value. A
        // merge therefore cannot clear a field.
        if(other.getName() != null && !other.getName().isEmpty()) {
            composite.setName(other.getName());
        }
        if(other.getDescription() != null && !other.getDescription().isEmpty()) {
            composite.setDescription(other.getDescription());
        }

        return original;
    }

}
