package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepTreeToComposite implements TreeToComposite<AdditionalExpansionStepTree, AdditionalExpansionStepComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Creates an AdditionalExpansionStepTreeToComposite operating in the given mapping context.
     *
     * @param mappingContext the context in which to perform mapping operations
     */
    public AdditionalExpansionStepTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Creates an AdditionalExpansionStepTreeToComposite operating in the given mapping context.
     *
     * @param mappingContext the context in which to perform mapping operations
     */
    public AdditionalExpansionStepTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Converts an additionalExpansionStep tree to a composite.
     * This only maps values and does not perform any additional enrichment.
     *
     * @param additionalExpansionStepTree the tree to convert
     * @return resulting composite
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public AdditionalExpansionStepComposite convertTree(AdditionalExpansionStepTree additionalExpansionStepTree) {
        // Null in gives null out. Otherwise the composite is registered first and mapped second,
        // so it can be found in the mapping context before its own references are resolved.
        if (additionalExpansionStepTree == null) {
            return null;
        }

        AdditionalExpansionStepComposite additionalExpansionStepComposite = registerTree(additionalExpansionStepTree);
        mapTree(additionalExpansionStepTree, additionalExpansionStepComposite);
        return additionalExpansionStepComposite;
    }

    /**
     * Converts and enriches the given AdditionalExpansionStepTree to a AdditionalExpansionStepComposite.
     * This will apply the map transformations of the convertTree method and will also enrich.
     *
     * @param additionalExpansionStepTree the AdditionalExpansionStepTree to transform
     * @return the transformed and enriched AdditionalExpansionStepComposite
     */
    @Override
    public AdditionalExpansionStepComposite transformTree(AdditionalExpansionStepTree additionalExpansionStepTree) {
        // Same as convertTree plus enrichment. Callers that want plain mapped values use
        // convertTree.
        if (additionalExpansionStepTree == null) {
            return null;
        }

        AdditionalExpansionStepComposite composite = convertTree(additionalExpansionStepTree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * Returns a new AdditionalExpansionStepComposite registered within the current mapping context under the DataRef of the given tree.
     *
     * @param additionalExpansionStepTree the source tree
     * @return a new, not yet mapped AdditionalExpansionStepComposite
     */
    @Override
    public AdditionalExpansionStepComposite registerTree(AdditionalExpansionStepTree additionalExpansionStepTree) {
        // The registration key is the tree's DataRef, which carries id, name and packageName. The
        // composite stays empty until mapTree runs, so a lookup between registerTree and mapTree
        // sees unset fields.
        DataRef dataRef = additionalExpansionStepTree.getDataRef();
        AdditionalExpansionStepComposite composite = new AdditionalExpansionStepComposite();
        SolraTiaTreeToCompositeMappingContext
            solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addAdditionalExpansionStep(dataRef, composite);
        return composite;
    }

    /**
     * Performs basic mapping of AdditionalExpansionStepTree values to AdditionalExpansionStepComposite values
     * This only maps values and does not perform any additional enrichment.
     *
     * @param additionalExpansionStepTree the source tree
     * @param additionalExpansionStepComposite the object for which values are being set
     */
    @Override
    public void mapTree(AdditionalExpansionStepTree additionalExpansionStepTree, AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        // Names of the reference fields to map. Each name needs a matching branch in the loop
        // below, or that field is left unset.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionResource"));
        // Scalar values are copied before references. A failed reference lookup therefore leaves
        // the composite with its values already set.
        transformValues(additionalExpansionStepTree, additionalExpansionStepComposite);

        // map inbound references
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansionResource")) {
                // expansionResource
                additionalExpansionStepComposite.setExpansionResource(getExpansionResourceRef(additionalExpansionStepTree.getExpansionResource()));
            }
        }
    }

    /**
     * Enriches the given composite.
     *
     * @param additionalExpansionStepComposite the composite to enrich
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void resolveOptions(AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        // A new enricher is made per call. Its enrich body is empty, so the composite stays as
        // mapped.
        AdditionalExpansionStepCompositeEnricher enricher = new AdditionalExpansionStepCompositeEnricher(mappingContext);
        enricher.enrich(additionalExpansionStepComposite);
    }

    /**
     * All nine values are copied verbatim, nulls included. No defaults are applied here.
     */
    private void transformValues(AdditionalExpansionStepTree additionalExpansionStep, AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        // Perform simple mappings
        additionalExpansionStepComposite.setId(additionalExpansionStep.getId());
        additionalExpansionStepComposite.setName(additionalExpansionStep.getName());
        additionalExpansionStepComposite.setPackageName(additionalExpansionStep.getPackageName());
        additionalExpansionStepComposite.setElementTypeName(additionalExpansionStep.getElementTypeName());
        additionalExpansionStepComposite.setType(additionalExpansionStep.getType());
        additionalExpansionStepComposite.setPhase(additionalExpansionStep.getPhase());
        additionalExpansionStepComposite.setIsApplicable(additionalExpansionStep.getIsApplicable());
        additionalExpansionStepComposite.setActive(additionalExpansionStep.getActive());
        additionalExpansionStepComposite.setDescription(additionalExpansionStep.getDescription());
    }

    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {
        // An undefined reference maps to a null composite. A defined reference that the mapping
        // context cannot find throws RuntimeException naming it, so the ExpansionResource must be
        // registered before this tree is mapped.
        if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext
            compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionResourceComposite> expansionResource = compMappingContext.findExpansionResource(expansionResourceRef);

        if (expansionResource.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
        }
        return expansionResource.getValue();
    }


}
