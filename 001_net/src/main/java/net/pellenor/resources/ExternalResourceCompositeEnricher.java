/*
 * The enrichment hook that the data resource loader calls after mapping each external-resource
 * composite; for this type it makes no change.
 */
package net.pellenor.resources;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExternalResourceCompositeEnricher implements CompositeEnricher<ExternalResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public ExternalResourceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExternalResourceComposite composite) {
        // nothing to do
    }
}
