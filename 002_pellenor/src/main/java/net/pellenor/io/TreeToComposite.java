package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

/**
 * Maps a tree to its composite and resolves its references through the mapping context.
 */
public interface TreeToComposite<TREE extends TreeProjection, COMPOSITE extends CompositeProjection> {

    /**
     * registerTree, then mapTree.
     */
    COMPOSITE convertTree(TREE tree);

    /**
     * convertTree, then resolveOptions.
     */
    COMPOSITE transformTree(TREE tree);

    /**
     * Creates the composite and registers it under the tree's DataRef.
     */
    COMPOSITE registerTree(TREE tree);

    void mapTree(TREE tree, COMPOSITE composite);

    void resolveOptions(COMPOSITE composite);
}
