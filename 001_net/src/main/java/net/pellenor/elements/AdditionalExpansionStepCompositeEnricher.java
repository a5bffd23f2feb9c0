/*
 * Applies post-mapping enrichment to an AdditionalExpansionStep composite; enrich leaves the
 * composite unchanged, so calling it after mapping adds no values.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepCompositeEnricher implements CompositeEnricher<AdditionalExpansionStepComposite> {

    private final CompositeMappingContext mappingContext;

    /**
     * Takes the mapping context from callers such as the data resource loader and the
     * tree-to-composite mapper, which each build their own enricher.
     */
    public AdditionalExpansionStepCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // AdditionalExpansionStep has no fields that need enrichment
    @Override
    @SuppressWarnings("ConstantConditions")
    public void enrich(AdditionalExpansionStepComposite composite) {

    }
}
