/*
 * Enrichment hook for expansion option composites, called by the data resource loader after each
 * composite is mapped; enrich leaves the composite unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionOptionCompositeEnricher implements CompositeEnricher<ExpansionOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionOptionCompositeEnricher(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(final ExpansionOptionComposite expansionOptionComposite) {
    }
}
