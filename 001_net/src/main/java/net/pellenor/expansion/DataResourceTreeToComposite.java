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
 * Builds DataResourceComposite objects in two phases: registerTree puts an empty composite in the
 * context under the tree's DataRef, and mapTree fills it in afterwards.
 */
public class DataResourceTreeToComposite implements TreeToComposite<DataResourceTree, DataResourceComposite> {
    private final CompositeMappingContext mappingContext;

    /**
     * Converts DataResourceTree objects into DataResourceComposite objects.
     * @param mappingContext A context for the mappings between all DataResourceTree and DataResourceComposite objects in a resource.
     */
    public DataResourceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Stored in the same CompositeMappingContext field, so both constructors behave the same.
     */
    public DataResourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts DataResourceTree objects into DataResourceComposite objects.
     * @param tree The DataResourceTree to be converted to a composite.
     * @return The newly created DataResourceComposite object.
     */
    @Override
    public DataResourceComposite convertTree(DataResourceTree tree) {
        // A null tree gives null, and nothing is registered in the context.
        if (tree == null) {
            return (null);
        }
        // Register the empty DataResourceComposite for DataRef linking before mapping, so it stays registered even if mapping fails.
        final DataResourceComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     *
     * @param tree The DataResourceTree to be converted to a composite and have its options resolved.
     * @return The newly created DataResourceComposite object with its options resolved.
     */
    @Override
    public DataResourceComposite transformTree(DataResourceTree tree) {
        if (tree == null) {
            return(null);
        }
        // Options are resolved only after the composite is registered and mapped. The enricher
        // gets the same mapping context.
        final DataResourceComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * Register the empty DataResourceComposite corresponding to the object tree structure.
     * @param tree The object tree structure of a DataResourceTree object.
     * @return The newly created empty but registered  DataResourceComposite object
     */
    @Override
    public DataResourceComposite registerTree(DataResourceTree tree) {
        final DataRef dataRef = tree.getDataRef();
        final DataResourceComposite composite = new DataResourceComposite();
        // The cast needs the context to return an SolraTiaTreeToCompositeMappingContext
        // for this class key. Any other type throws ClassCastException.
        final SolraTiaTreeToCompositeMappingContext compMappingContext =
            (SolraTiaTreeToCompositeMappingContext) mappingContext.
                    getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The composite is keyed by the tree's DataRef, not the composite's. Other composites find
        // this one through this entry.
        compMappingContext.addDataResource(dataRef, composite);
        return composite;
    }

    /**
     * Map a DataResourceTree object's fields into an existing DataResourceComposite object.
     * @param tree The DataResourceTree to be mapped.
     * @param composite The DataResourceComposite to be populated.
     */
    @Override
    public void mapTree(DataResourceTree tree, DataResourceComposite composite) {
        final List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionResource"));
        // Plain values are copied first and references after.
        transformValues(tree, composite);
        for (String mappedFieldName: defaultMapping) {
            if (mappedFieldName.equals("expansionResource")) {
                // An undefined reference leaves expansionResource null. A defined one must already
                // be registered, or mapping throws.
                composite.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
            }
        }
    }

    /**
     * Resolve the options for a given DataResourceComposite.
     * @param composite The DataResourceComposite to be enriched with its underlying dependencies.
     */
    @Override
    public void resolveOptions(DataResourceComposite composite) {
        new DataResourceCompositeEnricher(mappingContext).enrich(composite);
    }


    // ========================== private helper methods ==========================

    private void transformValues(final DataResourceTree tree, final DataResourceComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPath(tree.getPath());
        composite.setElementTypeCanonicalName(tree.getElementTypeCanonicalName());
    }

    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
        if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
            return(null);
        }
        final SolraTiaTreeToCompositeMappingContext
                compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.
                getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);
        if (maybeExpansionResource.isEmpty()) {
            // A defined reference with no registered ExpansionResource fails the whole mapping.
            // ExpansionResource composites must therefore be registered before DataResource trees
            // are mapped.
            throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
        }
        return(maybeExpansionResource.getValue());
    }


}
