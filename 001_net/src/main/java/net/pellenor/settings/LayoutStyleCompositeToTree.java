/*
 * Copies a LayoutStyleComposite back into a new LayoutStyleTree, field by field for id, name and
 * description.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LayoutStyleCompositeToTree implements CompositeToTree<LayoutStyleComposite, LayoutStyleTree> {
    private final CompositeMappingContext mappingContext;

    public LayoutStyleCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The assignment compiles, so a TreeToCompositeMappingContext is itself a
     * CompositeMappingContext and either constructor stores the same kind of value.
     */
    public LayoutStyleCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LayoutStyleTree convertComposite(LayoutStyleComposite composite) {
        // Null in gives null out, without touching the mapping.
        if(composite == null) {
            return null;
        } else {
            try {
                LayoutStyleTree tree = new LayoutStyleTree();
                this.mapComposite(composite, tree);
                return tree;
            } catch (Exception e) {
                throw new MappingException("Failed to transform " + composite + " to LayoutStyleTree", e);
            }
        }
    }

    @Override
    public LayoutStyleTree transformComposite(LayoutStyleComposite composite) {
        // Same result as convertComposite; this direction has no further resolution step.
        return this.convertComposite(composite);
    }

    private void transformValues(LayoutStyleComposite composite, LayoutStyleTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    /**
     * All copying goes through transformValues, so a new field needs a line there to reach the
     * tree.
     */
    private void mapComposite(LayoutStyleComposite composite, LayoutStyleTree tree) {
        this.transformValues(composite, tree);
    }
}
