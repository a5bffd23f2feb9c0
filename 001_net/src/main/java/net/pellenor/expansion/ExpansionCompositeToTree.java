/*
 * Converts an expansion composite back into an ExpansionTree. Plain values are copied, the
 * application instance is reduced to its data reference, and each of the five sub-composite lists
 * is converted entry by entry by a converter for its type. convertComposite is the entry point and
 * transformComposite delegates to it. All mapping runs inside one try block, so any failure,
 * whether from this class or from a delegate, surfaces as a MappingException that names the
 * composite. Every delegate converter receives this instance's mapping context.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.ArtifactCompositeToTree;
import net.pellenor.elements.ArtifactTree;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Transforms composite to tree objects
 */
public class ExpansionCompositeToTree implements CompositeToTree<ExpansionComposite, ExpansionTree> {
    /**
     * Declared as the general CompositeMappingContext so that either constructor can fill it. The
     * second constructor compiles only because TreeToCompositeMappingContext is assignable to this
     * type.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The factory uses this constructor because it holds a TreeToCompositeMappingContext. It
     * stores the same field as the other constructor, so behaviour is identical.
     */
    public ExpansionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionTree convertComposite(ExpansionComposite expansionComposite) {
        // A null composite maps to a null tree instead of failing.
        if (expansionComposite == null) {
            return null;
        }
        try {
            ExpansionTree expansionTree = new ExpansionTree();
            mapComposite(expansionComposite, expansionTree);
            return expansionTree;
        }
        catch (Exception e) {
            // Every exception is wrapped, including a NullPointerException from a null
            // sub-composite list, so callers see one exception type with the original as its
            // cause. The partly filled tree is discarded.
            throw new MappingException("Failed to transform " + expansionComposite + " to ExpansionTree", e);
        }
    }

    @Override
    public ExpansionTree transformComposite(ExpansionComposite composite) {
        // Both interface methods share the null handling and exception wrapping of
        // convertComposite.
        return convertComposite(composite);
    }

    private void transformValues(ExpansionComposite source, ExpansionTree target) {
        // Scalar fields are copied first, as-is, with no conversion.
        target.setId(source.getId());
        target.setName(source.getName());
        target.setTimestamp(source.getTimestamp());
    }

    private void mapComposite(ExpansionComposite source, ExpansionTree target) {
        transformValues(source, target);

        // Map individual composites
        target.setApplicationInstance(getApplicationInstanceDataRef(source.getApplicationInstance()));

        // Map list-based composites
        target.setElementInstances(mapElementInstances(source.getElementInstances()));
        target.setCustomFeatures(mapCustomFeatures(source.getCustomFeatures()));
        target.setArtifacts(mapArtifacts(source.getArtifacts()));
        target.setCustomExtensions(mapCustomExtensions(source.getCustomExtensions()));
        target.setExpandedExpansionResources(mapExpandedExpansionResources(source.getExpandedExpansionResources()));
    }

    private DataRef getApplicationInstanceDataRef(ApplicationInstanceComposite applicationInstanceComposite) {
        if (applicationInstanceComposite == null) {
            // An absent application instance becomes the shared empty data reference instead of
            // null.
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationInstanceComposite.getDataRef();
    }

    private ElementInstanceTree mapElementInstance(ElementInstanceComposite elementInstanceComposite) {
        if (elementInstanceComposite == null) return null;
        // A new converter is created for each entry, and each gets the shared mapping context.
        ElementInstanceCompositeToTree elementInstanceCompositeToTree = new ElementInstanceCompositeToTree(mappingContext);
        return elementInstanceCompositeToTree.transformComposite(elementInstanceComposite);
    }

    private CustomFeatureTree mapCustomFeature(CustomFeatureComposite customFeatureComposite) {
        if (customFeatureComposite == null) return null;
        CustomFeatureCompositeToTree customFeatureCompositeToTree = new CustomFeatureCompositeToTree(mappingContext);
        return customFeatureCompositeToTree.transformComposite(customFeatureComposite);
    }

    private ArtifactTree mapArtifact(ArtifactComposite artifactComposite) {
        if (artifactComposite == null) return null;
        ArtifactCompositeToTree artifactCompositeToTree = new ArtifactCompositeToTree(mappingContext);
        return artifactCompositeToTree.transformComposite(artifactComposite);
    }

    private CustomExtensionTree mapCustomExtension(CustomExtensionComposite customExtensionComposite) {
        if (customExtensionComposite == null) return null;
        CustomExtensionCompositeToTree customExtensionCompositeToTree = new CustomExtensionCompositeToTree(mappingContext);
        return customExtensionCompositeToTree.transformComposite(customExtensionComposite);
    }

    private ExpandedExpansionResourceTree mapExpandedExpansionResource(ExpandedExpansionResourceComposite expandedExpansionResourceComposite) {
        if (expandedExpansionResourceComposite == null) return null;
        ExpandedExpansionResourceCompositeToTree expandedExpansionResourceCompositeToTree = new ExpandedExpansionResourceCompositeToTree(mappingContext);
        return expandedExpansionResourceCompositeToTree.transformComposite(expandedExpansionResourceComposite);
    }

    // Helper methods to map composite lists to tree lists, skipping null results
    private List<ElementInstanceTree> mapElementInstances(List<ElementInstanceComposite> elementInstanceCompositeList) {
        // Each call returns a new list, so the tree never shares a list instance with the
        // composite. A null entry, or an entry whose converter returns null, is left out: [a,
        // null, b] gives at most two trees, in input order.
        List<ElementInstanceTree> elementInstanceTreeList = new ArrayList<>();

        // A null input list makes this loop throw NullPointerException, which convertComposite
        // turns into a MappingException.
        for (ElementInstanceComposite elementInstanceComposite : elementInstanceCompositeList) {
            ElementInstanceTree elementInstanceTree = mapElementInstance(elementInstanceComposite);
            if (elementInstanceTree != null) {
                elementInstanceTreeList.add(elementInstanceTree);
            }
        }
        return elementInstanceTreeList;
    }

    private List<CustomFeatureTree> mapCustomFeatures(List<CustomFeatureComposite> customFeatureCompositeList) {
        // Custom features follow the same rules: a new list, input order kept, and null entries or
        // null results dropped.
        List<CustomFeatureTree> customFeatureTreeList = new ArrayList<>();

        for (CustomFeatureComposite customFeatureComposite : customFeatureCompositeList) {
            CustomFeatureTree customFeatureTree = mapCustomFeature(customFeatureComposite);
            if (customFeatureTree != null) {
                customFeatureTreeList.add(customFeatureTree);
            }
        }
        return customFeatureTreeList;
    }

    private List<ArtifactTree> mapArtifacts(List<ArtifactComposite> artifactCompositeList) {
        // Artifacts go through ArtifactCompositeToTree from the elements package, with the same
        // drop-null rule as the other lists.
        List<ArtifactTree> artifactTreeList = new ArrayList<>();

        for (ArtifactComposite artifactComposite : artifactCompositeList) {
            ArtifactTree artifactTree = mapArtifact(artifactComposite);
            if (artifactTree != null) {
                artifactTreeList.add(artifactTree);
            }
        }
        return artifactTreeList;
    }

    private List<CustomExtensionTree> mapCustomExtensions(List<CustomExtensionComposite> customExtensionCompositeList) {
        // A delegate that throws here aborts the whole conversion. Custom extensions converted
        // before the failure are lost along with the rest of the tree.
        List<CustomExtensionTree> customExtensionTreeList = new ArrayList<>();

        for (CustomExtensionComposite customExtensionComposite : customExtensionCompositeList) {
            CustomExtensionTree customExtensionTree = mapCustomExtension(customExtensionComposite);
            if (customExtensionTree != null) {
                customExtensionTreeList.add(customExtensionTree);
            }
        }
        return customExtensionTreeList;
    }

    private List<ExpandedExpansionResourceTree> mapExpandedExpansionResources(List<ExpandedExpansionResourceComposite> expandedExpansionResourceCompositeList) {
        List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList = new ArrayList<>();

        // Output order follows input order. The output size equals the input size minus the
        // entries dropped for being null or mapping to null.
        for (ExpandedExpansionResourceComposite expandedExpansionResourceComposite : expandedExpansionResourceCompositeList) {
            ExpandedExpansionResourceTree expandedExpansionResourceTree = mapExpandedExpansionResource(expandedExpansionResourceComposite);
            if (expandedExpansionResourceTree != null) {
                expandedExpansionResourceTreeList.add(expandedExpansionResourceTree);
            }
        }
        return expandedExpansionResourceTreeList;
    }
}
