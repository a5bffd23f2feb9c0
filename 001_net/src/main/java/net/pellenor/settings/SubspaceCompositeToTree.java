/*
 * Converts a subspace composite back into a new tree by copying its id, name and description, and
 * transformComposite does the same as convertComposite. A null composite gives null, and any
 * exception during mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class SubspaceCompositeToTree implements CompositeToTree<SubspaceComposite, SubspaceTree> {
    private final CompositeMappingContext mappingContext;

    public SubspaceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Overload for a TreeToCompositeMappingContext, stored in the same field as the
     * CompositeMappingContext variant.
     */
    public SubspaceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public SubspaceTree convertComposite(SubspaceComposite composite) {
        if (composite == null) {
            return null;
        } else {
            try {
                SubspaceTree tree = new SubspaceTree();
                this.mapComposite(composite, tree);
                return tree;
            } catch (Exception e) {
                // The message uses the composite's toString, which shows its DataRef and any
                // non-zero id, so the failing subspace can be identified.
                throw new MappingException("Failed to transform " + composite + " to SubspaceTree", e);
            }
        }
    }

    @Override
    public SubspaceTree transformComposite(SubspaceComposite composite) {
        return this.convertComposite(composite);
    }

    private void transformValues(SubspaceComposite composite, SubspaceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(SubspaceComposite composite, SubspaceTree tree) {
        this.transformValues(composite, tree);
    }
}
