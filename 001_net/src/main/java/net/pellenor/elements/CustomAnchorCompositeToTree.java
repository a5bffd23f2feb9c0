/*
 * Turns a custom anchor composite back into a CustomAnchorTree. The id and name are copied
 * directly, while the expander object is reduced to its data ref, so the tree refers to its
 * expander rather than holding it. transformComposite only forwards to convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class CustomAnchorCompositeToTree implements CompositeToTree<CustomAnchorComposite, CustomAnchorTree> {
    private final CompositeMappingContext mappingContext;

    public CustomAnchorCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor accepts a tree-to-composite context and stores it in the same field, which
     * compiles because that type is assignable to CompositeMappingContext.
     */
    public CustomAnchorCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public CustomAnchorTree convertComposite(CustomAnchorComposite composite) {
        // A null composite gives null rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            CustomAnchorTree tree = new CustomAnchorTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // Any failure during mapping is wrapped in a MappingException whose message includes
            // the composite's text.
            throw new MappingException("Failed to transform " + composite + " to CustomAnchorTree", e);
        }
    }

    public CustomAnchorTree transformComposite(CustomAnchorComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(CustomAnchorComposite composite, CustomAnchorTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(CustomAnchorComposite composite, CustomAnchorTree tree) {
        transformValues(composite, tree);
        tree.setExpander(getExpanderDataRef(composite.getExpander()));
    }

    private DataRef getExpanderDataRef(ExpanderComposite expanderComposite) {
        if (expanderComposite == null) {
            // A missing expander becomes NullDataRef.EMPTY_DATA_REF, the same value
            // CustomAnchorComposite.getDataRef uses.
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return expanderComposite.getDataRef();
        }
    }

}
