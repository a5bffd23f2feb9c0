/*
 * Turns a CustomExtensionComposite back into a CustomExtensionTree. Plain fields are copied
 * unchanged, and each referenced composite is replaced by its DataRef, with the empty DataRef
 * standing in for a missing reference. convertComposite and transformComposite return the same
 * result, and any exception during mapping is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.LayerTypeComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Converts a CustomExtensionComposite to a CustomExtensionTree.
 */
public class CustomExtensionCompositeToTree implements CompositeToTree<CustomExtensionComposite, CustomExtensionTree> {

    private final CompositeMappingContext mappingContext;

    public CustomExtensionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public CustomExtensionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public CustomExtensionTree convertComposite(CustomExtensionComposite composite) {
        // A null composite gives a null tree rather than an exception, so optional composites can
        // be passed straight through.
        if (composite == null) {
            return null;
        }
        // Exceptions from the tree setters or from a related composite's getDataRef are all
        // reported as MappingException, whose message embeds composite.toString().
        try {
            CustomExtensionTree tree = new CustomExtensionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to CustomExtensionTree", e);
        }
    }

    @Override
    public CustomExtensionTree transformComposite(CustomExtensionComposite composite) {
        // Delegates so that both interface methods share the same null handling and exception
        // wrapping.
        return convertComposite(composite);
    }

    private void transformValues(CustomExtensionComposite composite, CustomExtensionTree tree) {
        // Values are copied without conversion, so an empty name stays empty and a null stored on
        // the composite stays null.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setContent(composite.getContent());
        tree.setExtensionFile(composite.getExtensionFile());
    }

    private void mapComposite(CustomExtensionComposite composite, CustomExtensionTree tree) {
        // Scalar fields are copied first, then the six references. Each reference goes through a
        // null-to-empty helper, so the tree never receives null for a missing reference.
        transformValues(composite, tree);
        tree.setExpansion(getExpansionDataRef(composite.getExpansion()));
        tree.setElementInstance(getElementInstanceDataRef(composite.getElementInstance()));
        tree.setLayerType(getLayerTypeDataRef(composite.getLayerType()));
        tree.setTechnology(getTechnologyDataRef(composite.getTechnology()));
        tree.setSourceType(getSourceTypeDataRef(composite.getSourceType()));
        tree.setCustomFeature(getCustomFeatureDataRef(composite.getCustomFeature()));
    }

    /**
     * The six helpers differ only in parameter type. Example: a composite with no expansion set
     * yields NullDataRef.EMPTY_DATA_REF here rather than null.
     */
    private DataRef getExpansionDataRef(ExpansionComposite expansion) {
        if (expansion == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansion.getDataRef();
    }

    private DataRef getElementInstanceDataRef(ElementInstanceComposite elementInstance) {
        if (elementInstance == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return elementInstance.getDataRef();
    }

    private DataRef getLayerTypeDataRef(LayerTypeComposite layerType) {
        if (layerType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return layerType.getDataRef();
    }

    private DataRef getTechnologyDataRef(TechnologyComposite technology) {
        if (technology == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return technology.getDataRef();
    }

    private DataRef getSourceTypeDataRef(SourceTypeComposite sourceType) {
        if (sourceType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return sourceType.getDataRef();
    }

    private DataRef getCustomFeatureDataRef(CustomFeatureComposite customFeature) {
        if (customFeature == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return customFeature.getDataRef();
    }
}
