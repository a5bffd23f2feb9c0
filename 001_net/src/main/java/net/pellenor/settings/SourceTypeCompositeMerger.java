/*
 * Overlays one SourceTypeComposite onto another, field by field.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeMerger;

/**
 * Merges two SourceTypes.
 */
public class SourceTypeCompositeMerger implements CompositeMerger<SourceTypeComposite>
{
    public SourceTypeCompositeMerger()
    {
    }

    public SourceTypeComposite merge(SourceTypeComposite original, SourceTypeComposite other)
    {
        // No copy is made: original is changed in place and returned. Name, subdir and description
        // are taken from other only when they are non-null and non-empty, and the id is never
        // merged. Example: original {name a, subdir s} merged with other {name b, subdir ""} gives
        // {name b, subdir s}.
        SourceTypeComposite composite = original;

        if (other.getName() != null && !other.getName().isEmpty())
            composite.setName(other.getName());

        if (other.getSubdir() != null && !other.getSubdir().isEmpty())
            composite.setSubdir(other.getSubdir());

        if (other.getDescription() != null && !other.getDescription().isEmpty())
            composite.setDescription(other.getDescription());

        return original;
    }
}
