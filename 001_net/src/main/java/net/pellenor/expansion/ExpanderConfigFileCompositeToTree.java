package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Maps a composite back to its tree form, replacing linked composites with their DataRefs.
 */
public class ExpanderConfigFileCompositeToTree implements CompositeToTree<ExpanderConfigFileComposite, ExpanderConfigFileTree> {

    /** A context for mapping ExpanderConfigFileComposite instances */
    private final CompositeMappingContext mappingContext;

    /**
     * Construct a ExpanderConfigFileCompositeToTree using a context for mapping ExpanderConfigFileComposite instances.
     *
     * @param mappingContext a context for mapping ExpanderConfigFileComposite instances
     */
    public ExpanderConfigFileCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Construct a ExpanderConfigFileCompositeToTree using a context for mapping ExpanderConfigFileComposite instances.
     *
     * @param mappingContext a context for mapping ExpanderConfigFileComposite instances
     */
    public ExpanderConfigFileCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        // The TreeToCompositeMappingContext is stored as the CompositeMappingContext it extends,
        // so both constructors lead to the same state.
        this.mappingContext = mappingContext;
    }

    /**
     * Transform an ExpanderConfigFileComposite into an ExpanderConfigFileTree.
     *
     * @param composite the value to be converted
     */
    @Override
    public ExpanderConfigFileTree convertComposite(ExpanderConfigFileComposite composite) {
        // A null composite yields a null tree rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            ExpanderConfigFileTree tree = new ExpanderConfigFileTree();

            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpanderConfigFileTree", e);
        }
    }

    /**
     * Transform an ExpanderConfigFileComposite into an ExpanderConfigFileTree.
     *
     * @param composite the value to be transformed
     */
    @Override
    public ExpanderConfigFileTree transformComposite(ExpanderConfigFileComposite composite) {
        // Same as convertComposite; there is no extra step on this side.
        return convertComposite(composite);
    }

    /**
     * Map non-reference values of an ExpanderConfigFileComposite into an ExpanderConfigFileTree.
     *
     * @param composite the ExpanderConfigFileComposite containing the values
     * @param tree the ExpanderConfigFileTree to be transformed
     */
    private void transformValues(ExpanderConfigFileComposite composite, ExpanderConfigFileTree tree) {
        // Id, name and location are copied.
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setLocation(composite.getLocation());
    }

    /**
     * Map the values and references of an ExpanderConfigFileComposite into an ExpanderConfigFileTree.
     *
     * @param composite the ExpanderConfigFileComposite containing the values
     * @param tree the ExpanderConfigFileTree to be transformed
     */
    private void mapComposite(ExpanderConfigFileComposite composite, ExpanderConfigFileTree tree) {
        transformValues(composite, tree);

        // A missing element becomes the empty DataRef, never null, so the tree's references are
        // never null after mapping.
        tree.setApplicationExpansionSettings(getApplicationExpansionSettingsDataRef(composite.getApplicationExpansionSettings()));
        tree.setNsfInstallation(getNsfInstallationDataRef(composite.getNsfInstallation()));
    }

    /**
     * Find and return and ApplicationExpansionSettings DataRef in an ApplicationExpansionSettingsComposite.
     * If the composite is null, return the empty DataRef.
     *
     * @param applicationExpansionSettings the source composite or null
     * @return an empty or non-empty DataRef
     */
    private DataRef getApplicationExpansionSettingsDataRef(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        // Null maps to the shared empty DataRef instance.
        if (applicationExpansionSettings == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return applicationExpansionSettings.getDataRef();
    }

    /**
     * Find and return and NsfInstallation DataRef in an NsfInstallationComposite.
     * If the composite is null, return the empty DataRef.
     *
     * @param nsfInstallation the source composite or null
     * @return an empty or non-empty DataRef
     */
    private DataRef getNsfInstallationDataRef(NsfInstallationComposite nsfInstallation) {
        // Same null-to-empty rule as for ApplicationExpansionSettings.
        if (nsfInstallation == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return nsfInstallation.getDataRef();
    }
}
