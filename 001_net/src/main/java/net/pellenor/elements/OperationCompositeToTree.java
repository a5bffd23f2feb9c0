/*
 * Converts an operation composite back into an operation tree by copying its id and name into a
 * new tree. Both constructors store the mapping context and differ only in the declared context
 * type they accept.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

// OperationComposite To Tree

public class OperationCompositeToTree implements CompositeToTree<OperationComposite, OperationTree> {
    private final CompositeMappingContext mappingContext;

    public OperationCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This compiles because a TreeToCompositeMappingContext can be stored in the
     * CompositeMappingContext field.
     */
    public OperationCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    // convert composite into a tree

    public OperationTree convertComposite(OperationComposite composite) {
        // A null composite gives a null tree rather than an error.
        if (composite == null) {
            return null;
        }
        try {
            OperationTree tree = new OperationTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // Any failure while copying is rethrown as MappingException. The message names the
            // composite through its toString, and the cause is kept.
            throw new MappingException("Failed to transform " + composite + " to OperationTree", e);
        }
    }
    
    /**
     * Alias of convertComposite, with the same null and error handling.
     */
    public OperationTree transformComposite(OperationComposite composite) {
        return convertComposite(composite);
    }

    // read values from the composite into the tree

    private void transformValues(OperationComposite composite, OperationTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    // map values from the composite into the tree

    private void mapComposite(OperationComposite composite, OperationTree tree) {
        transformValues(composite, tree);
    }
}
