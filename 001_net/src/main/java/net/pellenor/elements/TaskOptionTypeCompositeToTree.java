/*
 * Converts a TaskOptionTypeComposite back into a new TaskOptionTypeTree by copying its id, name
 * and description; there are no references to convert. A null composite gives null, and any
 * exception during mapping is wrapped in a MappingException.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskOptionTypeCompositeToTree
    implements CompositeToTree<TaskOptionTypeComposite, TaskOptionTypeTree> {
    private final CompositeMappingContext mappingContext;

    public TaskOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public TaskOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TaskOptionTypeTree convertComposite(TaskOptionTypeComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            TaskOptionTypeTree tree = new TaskOptionTypeTree();
            mapComposite(composite, tree);
            return tree;

        } catch (Exception e) {
            // The message includes the composite's toString, which shows its id when not 0 and its
            // DataRef, so the failing type can be identified.
            throw new MappingException(
                "Failed to transform " + composite + " to TaskOptionTypeTree", e);
        }
    }

    @Override
    public TaskOptionTypeTree transformComposite(TaskOptionTypeComposite composite) {
        // Unlike the tree-to-composite direction, transforming adds no extra step here; it is the
        // same as converting.
        return convertComposite(composite);
    }

    // private
    private void transformValues(
        TaskOptionTypeComposite composite,
        TaskOptionTypeTree tree) {
        // value fields
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }
    private void mapComposite(
        TaskOptionTypeComposite composite,
        TaskOptionTypeTree tree) {
        // value fields only
        transformValues(composite, tree);
    }
}
