package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Maps a tree to a composite in two steps. registerTree creates and registers an empty composite,
 * then mapTree fills it and resolves references through the mapping context.
 */
public class ExpanderConfigFileTreeToComposite implements TreeToComposite<ExpanderConfigFileTree, ExpanderConfigFileComposite> {

    /** A context for mapping ExpanderConfigFileComposite instances */
    private final CompositeMappingContext mappingContext;

    /**
     * Construct a ExpanderConfigFileTreeToComposite using a context for mapping ExpanderConfigFileComposite instances.
     *
     * @param mappingContext a context for mapping ExpanderConfigFileComposite instances
     */
    public ExpanderConfigFileTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Construct a ExpanderConfigFileTreeToComposite using a context for mapping ExpanderConfigFileComposite instances.
     *
     * @param mappingContext a context for mapping ExpanderConfigFileComposite instances
     */
    public ExpanderConfigFileTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        // The TreeToCompositeMappingContext is stored as the CompositeMappingContext it extends,
        // so both constructors lead to the same state.
        this.mappingContext = mappingContext;
    }

    /**
     * Transform an ExpanderConfigFileTree into an ExpanderConfigFileComposite.
     * The ExpanderConfigFileComposite will be registered by its DataRef
     * and its values and references will be mapped.
     *
     * @param tree the value to be converted
     */
    @Override
    public ExpanderConfigFileComposite convertTree(ExpanderConfigFileTree tree) {
        // A null tree yields null, and neither registration nor mapping runs.
        if (tree == null) {
            return null;
        }

        // Registration comes before mapping, so the composite can already be found by its DataRef
        // while references are being resolved.
        ExpanderConfigFileComposite composite = registerTree(tree);

        mapTree(tree, composite);

        return composite;
    }

    /**
     * Transform an ExpanderConfigFileTree into an ExpanderConfigFileComposite
     * as in convertTree, then enrich the result.
     *
     * @param tree the value to be converted
     */
    @Override
    public ExpanderConfigFileComposite transformTree(ExpanderConfigFileTree tree) {
        if (tree == null) {
            return null;
        }

        // convertTree checks for null again; the check above also keeps resolveOptions from
        // running on null.
        ExpanderConfigFileComposite composite = convertTree(tree);

        // Enrichment runs only after all values and references are mapped.
        resolveOptions(composite);

        return composite;
    }

    /**
     * Create and register an ExpanderConfigFileComposite for an ExpanderConfigFileTree.
     *
     * @param tree the ExpanderConfigFileTree with the source information
     */
    @Override
    public ExpanderConfigFileComposite registerTree(ExpanderConfigFileTree tree) {
        // The key is the tree's DataRef, built from its id and name. The new composite is still
        // empty here; for example, its id stays 0 until mapTree sets it.
        DataRef dataRef = tree.getDataRef();
        ExpanderConfigFileComposite composite = new ExpanderConfigFileComposite();
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpanderConfigFile(dataRef, composite);
        return composite;
    }

    /**
     * Map non-reference values of an ExpanderConfigFileTree into an ExpanderConfigFileComposite
     * values and resolve references to create the remaining ExpanderConfigFileComposite values.
     *
     * @param tree the source tree with the data
     * @param composite the target composite to be mapped
     */
    @Override
    public void mapTree(ExpanderConfigFileTree tree, ExpanderConfigFileComposite composite) {

        // References are resolved in this list's order. A field name missing from the list leaves
        // that element null on the composite.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(new String[] {
                "applicationExpansionSettings", "nsfInstallation"}));

        // Plain values are set first, so if a reference lookup throws, id, name and location are
        // already set on the composite.
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("applicationExpansionSettings")) {
                composite.setApplicationExpansionSettings(
                        getApplicationExpansionSettingsRef(tree.getApplicationExpansionSettings()));
            } else if (mappedFieldName.equals("nsfInstallation")) {
                composite.setNsfInstallation(
                        getNsfInstallationRef(tree.getNsfInstallation()));
            }
        }
    }

    /**
     * Enrich the composite with a new ExpanderConfigFileCompositeEnricher.
     *
     * @param composite the composite instance to resolve.
     */
    @Override
    public void resolveOptions(ExpanderConfigFileComposite composite) {
        // Each call creates a new enricher that holds this converter's mapping context.
        ExpanderConfigFileCompositeEnricher enricher =
                new ExpanderConfigFileCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    /**
     * Map non-reference values of an ExpanderConfigFileTree into an ExpanderConfigFileComposite.
     *
     * @param tree the ExpanderConfigFileTree source
     * @param composite the ExpanderConfigFileComposite to be transformed
     */
    private void transformValues(ExpanderConfigFileTree tree, ExpanderConfigFileComposite composite) {

        // Id, name and location are copied.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setLocation(tree.getLocation());
    }

    /**
     * Find and return and ApplicationExpansionSettings by the DataRef.
     * If the DataRef is empty, return null.
     * Will throws an exception if the ApplicationExpansionSettings cannot be found.
     *
     * @param applicationExpansionSettingsRef the DataRef of the ApplicationExpansionSettings
     * @return the ApplicationExpansionSettingsComposite or null
     */
    private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef(DataRef applicationExpansionSettingsRef) {
        // An undefined DataRef means no settings are referenced; this gives null, not an error.
        if (!DataRefValidation.isDataRefDefined(applicationExpansionSettingsRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings =
                compMappingContext.findApplicationExpansionSettings(applicationExpansionSettingsRef);
        // A defined but unregistered reference throws, so the ApplicationExpansionSettings must be
        // registered before this tree is mapped.
        if (maybeApplicationExpansionSettings.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ApplicationExpansionSettings('%s')",
                    applicationExpansionSettingsRef.toString()));
        }
        return maybeApplicationExpansionSettings.getValue();
    }

    /**
     * Find and return and NsfInstallation by the DataRef.
     * If the DataRef is empty, return null.
     * Will throws an exception if the NsfInstallation cannot be found.
     *
     * @param nsfInstallationRef the DataRef of the NsfInstallation
     * @return the NsfInstallationComposite or null
     */
    private NsfInstallationComposite getNsfInstallationRef(DataRef nsfInstallationRef) {
        // Same undefined-to-null rule as for ApplicationExpansionSettings.
        if (!DataRefValidation.isDataRefDefined(nsfInstallationRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<NsfInstallationComposite> maybeNsfInstallation =
                compMappingContext.findNsfInstallation(nsfInstallationRef);
        // The NsfInstallation must be registered in the context before mapping, or this throws.
        if (maybeNsfInstallation.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find NsfInstallation('%s')",
                    nsfInstallationRef.toString()));
        }
        return maybeNsfInstallation.getValue();
    }
}
