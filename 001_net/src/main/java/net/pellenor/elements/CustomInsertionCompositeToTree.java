/*
 * Turns a CustomInsertionComposite back into its tree form by copying the plain values and
 * replacing each linked composite with that composite's DataRef. convertComposite creates the
 * tree, and mapComposite fills it with the values first and the three links after.
 */
package net.pellenor.elements;

import net.pellenor.expansion.CustomFeatureComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class CustomInsertionCompositeToTree implements CompositeToTree<CustomInsertionComposite, CustomInsertionTree> {
    private final CompositeMappingContext mappingContext;

    public CustomInsertionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors keep the context as a CompositeMappingContext, because the
     * tree-to-composite context is assignable to it.
     */
    public CustomInsertionCompositeToTree(TreeToCompositeMappingContext treeToCompositeMappingContext) {
        this.mappingContext = treeToCompositeMappingContext;
    }

    @Override
    public CustomInsertionTree convertComposite(CustomInsertionComposite customInsertionComposite) {
        // A null composite maps to a null tree, not an empty one.
        if (	
            customInsertionComposite == null) {
            return null;
        }
        try {
            CustomInsertionTree customInsertionTree = new CustomInsertionTree();
            mapComposite(customInsertionComposite, customInsertionTree);
            return customInsertionTree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + customInsertionComposite + " to CustomInsertionTree", e);
        }
    }

    @Override
    public CustomInsertionTree transformComposite(CustomInsertionComposite customInsertionComposite) {
        return convertComposite(customInsertionComposite);
    }
    
    private void transformValues(CustomInsertionComposite source, CustomInsertionTree target) {
        target.setId(source.getId());
        target.setName(source.getName());
        target.setContent(source.getContent());
    }

    private void mapComposite(CustomInsertionComposite source, CustomInsertionTree target) {
        transformValues(source, target);
        // A link that is absent on the composite becomes NullDataRef.EMPTY_DATA_REF, so the tree
        // gets the empty reference instead of null.
        target.setCustomAnchor(getCustomAnchorDataRef(source.getCustomAnchor()));
        target.setArtifact(getArtifactDataRef(source.getArtifact()));
        target.setCustomFeature(getCustomFeatureDataRef(source.getCustomFeature()));
    }


    /**
     * Returns the anchor's own DataRef, or the empty reference when there is no anchor; the
     * artifact and feature helpers below follow the same rule.
     */
    private DataRef getCustomAnchorDataRef(CustomAnchorComposite composite) {
        if (composite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return composite.getDataRef();
    }

    private DataRef getArtifactDataRef(ArtifactComposite composite) {
        if (composite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return composite.getDataRef();
    }

    private DataRef getCustomFeatureDataRef(CustomFeatureComposite composite) {
        if (composite == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return composite.getDataRef();
    }

}
