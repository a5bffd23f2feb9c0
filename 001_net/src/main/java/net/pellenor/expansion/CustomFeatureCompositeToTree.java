/*
 * Turns a CustomFeature composite back into its XML tree form: id and name are copied as they are,
 * and the expansion composite is reduced to its DataRef, which the tree stores instead of the
 * object. Any failure during mapping is wrapped in a MappingException naming the composite, and
 * transformComposite is the same operation as convertComposite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Utility class for converting between CustomFeature tree and composite objects.
 */
public class CustomFeatureCompositeToTree implements CompositeToTree<CustomFeatureComposite, CustomFeatureTree> {

    private final CompositeMappingContext mappingContext;

    public CustomFeatureCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because a TreeToCompositeMappingContext is a CompositeMappingContext, which the
     * assignment to the field requires.
     */
    public CustomFeatureCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public CustomFeatureTree convertComposite(CustomFeatureComposite composite) {
        // A null composite maps to a null tree rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            CustomFeatureTree customFeatureTree = new CustomFeatureTree();
            mapComposite(composite, customFeatureTree);
            return customFeatureTree;
        } catch (Exception e ) {
            throw new MappingException("Failed to transform " + composite + " to CustomFeatureTree", e);
        }
    }

    @Override
    public CustomFeatureTree transformComposite(CustomFeatureComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(CustomFeatureComposite composite, CustomFeatureTree customFeatureTree) {
        customFeatureTree.setId(composite.getId());
        customFeatureTree.setName(composite.getName());
    }

    private void mapComposite(CustomFeatureComposite composite, CustomFeatureTree customFeatureTree) {
        transformValues(composite, customFeatureTree);
        customFeatureTree.setExpansion(getExpansionDataRef(composite.getExpansion()));
    }

    private DataRef getExpansionDataRef(ExpansionComposite expansion) {
        // A composite without an expansion gets the shared empty reference instead of null, so
        // this path never leaves the tree with a null expansion.
        if (expansion == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansion.getDataRef();
    }
}
