/*
 * Overlays the values from a second composite onto one that is already registered, so loading the
 * same ProgramType again updates the single shared instance.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeMerger;

public class ProgramTypeCompositeMerger implements CompositeMerger<ProgramTypeComposite> {
    public ProgramTypeComposite merge(ProgramTypeComposite original, ProgramTypeComposite other) {
        // original is changed in place and returned without a copy, so every holder of the
        // registered instance sees the new values.
        ProgramTypeComposite composite = original;
        // A null or empty string in other keeps the original value; for example, an empty
        // modelDirectory in other leaves the original directory. Only the fields below are copied,
        // and the concern and layer type lists of original stay as they were.
        if (other.getName() != null && !other.getName().isEmpty()) {
            composite.setName(other.getName());
        }
        if (other.getComponent() != null && !other.getComponent().isEmpty()) {
            composite.setComponent(other.getComponent());
        }
        if (other.getProgramFactory() != null && !other.getProgramFactory().isEmpty()) {
            composite.setProgramFactory(other.getProgramFactory());
        }
        if (other.getModelDirectory() != null && !other.getModelDirectory().isEmpty()) {
            composite.setModelDirectory(other.getModelDirectory());
        }
        if (other.getSourceDirectory() != null && !other.getSourceDirectory().isEmpty()) {
            composite.setSourceDirectory(other.getSourceDirectory());
        }
        if (other.getExpansionDirectory() != null && !other.getExpansionDirectory().isEmpty()) {
            composite.setExpansionDirectory(other.getExpansionDirectory());
        }
        if (other.getRootExpandableElement() != null) {
            composite.setRootExpandableElement(other.getRootExpandableElement());
        }
        return original;
    }
}
