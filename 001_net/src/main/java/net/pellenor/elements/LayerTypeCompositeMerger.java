/*
 * Merges a second LayerType composite into an existing one in place. Non-empty name, subdir and
 * description from the second overwrite those of the first, the two layer implementation lists are
 * joined, and each implementation is pointed back at the merged composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeMerger;
import net.dradarex.util.CompositeElementUtil;

public class LayerTypeCompositeMerger implements CompositeMerger<LayerTypeComposite> {

    public LayerTypeComposite merge(LayerTypeComposite original, LayerTypeComposite other) {
        // The result is the same object as original, which is changed in place rather than copied.
        LayerTypeComposite composite = original;
        if (other.getName() != null && !other.getName().isEmpty()) {
            composite.setName(other.getName());
        }
        if (other.getSubdir() != null && !other.getSubdir().isEmpty()) {
            composite.setSubdir(other.getSubdir());
        }
        if (other.getDescription() != null && !other.getDescription().isEmpty()) {
            composite.setDescription(other.getDescription());
        }

        composite.setLayerImplementations(
                CompositeElementUtil.joinLists(composite.getLayerImplementations(),
                        other.getLayerImplementations()));

        composite.getLayerImplementations().forEach(layerImplementation -> layerImplementation.setLayerType(composite));
        return original;
    }
}
