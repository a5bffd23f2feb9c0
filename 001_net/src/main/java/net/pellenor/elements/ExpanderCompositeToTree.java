/*
 * Converts an expander composite into an ExpanderTree. Plain values are copied field by field, and
 * each related composite is replaced by its data ref. Each anchor and custom anchor goes through
 * its own converter, which shares this mapping context. A null composite gives null, and any
 * exception during mapping is wrapped in a MappingException that names the composite. The tree
 * gets new lists, so later additions to the composite's anchor lists do not reach it.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpanderCompositeToTree implements CompositeToTree<ExpanderComposite, ExpanderTree> {

    private final CompositeMappingContext mappingContext;

    public ExpanderCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A TreeToCompositeMappingContext is stored in the CompositeMappingContext field, so it is a
     * subtype of it. Both constructors therefore leave the converter in the same state.
     */
    public ExpanderCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpanderTree convertComposite(ExpanderComposite composite) {
        if (composite == null) {
            return null;
        }
        // Failures from nested anchor converters, and from iterating a null anchor list, surface
        // here as MappingException with the cause kept.
        try {
            ExpanderTree tree = new ExpanderTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpanderTree", e);
        }
    }

    /**
     * Gives the same result as convertComposite, including null for null input.
     */
    public ExpanderTree transformComposite(ExpanderComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Copies values as they are: nulls pass through, and strings are neither trimmed nor checked.
     */
    private void transformValues(ExpanderComposite composite, ExpanderTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setPackageName(composite.getPackageName());
        tree.setElementTypeName(composite.getElementTypeName());
        tree.setArtifactModifiers(composite.getArtifactModifiers());
        tree.setArtifactName(composite.getArtifactName());
        tree.setArtifactPath(composite.getArtifactPath());
        tree.setIsApplicable(composite.getIsApplicable());
        tree.setPhase(composite.getPhase());
        tree.setDescription(composite.getDescription());
        tree.setActive(composite.getActive());
    }

    /**
     * Each reference becomes a data ref, not a nested tree, so the tree points at related elements
     * without copying them.
     */
    private void mapComposite(ExpanderComposite composite, ExpanderTree tree) {
        transformValues(composite, tree);
        tree.setLayerType(getLayerTypeDataRef(composite.getLayerType()));
        tree.setTechnology(getTechnologyDataRef(composite.getTechnology()));
        tree.setSourceType(getSourceTypeDataRef(composite.getSourceType()));
        tree.setElementType(getExpandableElementDataRef(composite.getElementType()));

        tree.setAnchors(mapAnchors(composite.getAnchors()));
        tree.setCustomAnchors(mapCustomAnchors(composite.getCustomAnchors()));
        tree.setExpansionResource(getExpansionResourceDataRef(composite.getExpansionResource()));
    }

    /**
     * An absent reference becomes the shared empty data ref, so the tree gets that placeholder
     * instead of null. The four methods below follow the same rule.
     */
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

    private DataRef getExpandableElementDataRef(ExpandableElementComposite expandableElement) {
        if (expandableElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expandableElement.getDataRef();
    }

    private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
        if (expansionResource == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionResource.getDataRef();
    }

    private AnchorTree mapAnchor(AnchorComposite anchorComposite) {
        if (anchorComposite == null) {
            return null;
        }
        // A new converter is made for each anchor, bound to the same context as this one.
        AnchorCompositeToTree anchorCompositeToTree = new AnchorCompositeToTree(mappingContext);
        return anchorCompositeToTree.transformComposite(anchorComposite);
    }

    private CustomAnchorTree mapCustomAnchor(CustomAnchorComposite customAnchorComposite) {
        if (customAnchorComposite == null) {
            return null;
        }
        CustomAnchorCompositeToTree customAnchorCompositeToTree = new CustomAnchorCompositeToTree(mappingContext);
        return customAnchorCompositeToTree.transformComposite(customAnchorComposite);
    }

    /**
     * Null entries are dropped, so three anchors with one null give a list of two. The order of
     * the others is kept.
     */
    private List<AnchorTree> mapAnchors(List<AnchorComposite> anchorCompositeList) {
        List<AnchorTree> trees = new ArrayList<AnchorTree>();
        for (AnchorComposite anchorComposite : anchorCompositeList) {
            AnchorTree anchorTree = mapAnchor(anchorComposite);
            if (anchorTree != null) {
                trees.add(anchorTree);
            }
        }
        return trees;
    }

    /**
     * Custom anchors follow the same rule: nulls are dropped and the order is kept.
     */
    private List<CustomAnchorTree> mapCustomAnchors(List<CustomAnchorComposite> customAnchorCompositeList) {
        List<CustomAnchorTree> trees = new ArrayList<CustomAnchorTree>();
        for (CustomAnchorComposite customAnchorComposite : customAnchorCompositeList) {
            CustomAnchorTree customAnchorTree = mapCustomAnchor(customAnchorComposite);
            if (customAnchorTree != null) {
                trees.add(customAnchorTree);
            }
        }
        return trees;
    }
}
