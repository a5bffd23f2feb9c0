package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

/**
 * Transforms composite object into tree.
 *
 * @param <COMPOSITE> type of composite
 * @param <TREE>      type of tree
 */
public interface CompositeToTree<COMPOSITE extends CompositeProjection, TREE extends TreeProjection> {

    /**
     * Preferred entry point. Implementations still provide the deprecated transformComposite,
     * which this delegates to.
     */
    default TREE convertComposite(COMPOSITE composite) {
        return transformComposite(composite);
    }

    @Deprecated
    TREE transformComposite(COMPOSITE composite);

}
