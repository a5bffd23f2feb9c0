/*
 * Copies a flow option type composite into a new tree. convertComposite creates the tree, and
 * mapComposite copies the id, name and description through transformValues. Any failure is wrapped
 * in a MappingException that names the composite. transformComposite returns the same result as
 * convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * A transformer to extract content from a FlowOptionTypeComposite and use it to create a FlowOptionTypeTree.
 * 
 * 
 */
public class FlowOptionTypeCompositeToTree implements CompositeToTree<FlowOptionTypeComposite, FlowOptionTypeTree> {

    @SuppressWarnings("unused")
    private final CompositeMappingContext mappingContext;

    public FlowOptionTypeCompositeToTree(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Used by FlowOptionTypeCompositeFactory, which holds a TreeToCompositeMappingContext. The
     * context is stored in the same field as with the other constructor.
     */
    public FlowOptionTypeCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public FlowOptionTypeTree convertComposite(final FlowOptionTypeComposite composite) {

        // A null composite yields a null tree rather than an exception.
        if (composite == null) {
            return null;
        }

        try {
            // ////////////
            // Part 1 - Create the FlowOptionTypeTree instance
            // ////////////
            final FlowOptionTypeTree tree = new FlowOptionTypeTree();

            // ////////////
            // Part 2 - Copy values from FlowOptionTypeComposite instance
            // ////////////
            mapComposite(composite, tree);

            return tree;
        } catch (final Exception e) {
            // Any exception, including one thrown by a setter, becomes a MappingException. Its
            // message includes the composite's toString, that is, its id when it is nonzero and
            // its data reference.
            throw new MappingException("Failed to transform " + composite + " to FlowOptionTypeTree", e);
        }
    }

    @Override
    public FlowOptionTypeTree transformComposite(final FlowOptionTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(final FlowOptionTypeComposite composite, final FlowOptionTypeTree tree) {

        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    /**
     * Map data fields from composite to tree.
     */
    private void mapComposite(final FlowOptionTypeComposite composite, final FlowOptionTypeTree tree) {
        transformValues(composite, tree);
    }
}
