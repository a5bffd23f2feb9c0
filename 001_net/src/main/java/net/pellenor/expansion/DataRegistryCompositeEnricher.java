/*
 * Enrichment step for data registry composites, run after mapping; enrich returns without changing
 * the composite, and the mapping context is only stored.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataRegistryCompositeEnricher implements CompositeEnricher<DataRegistryComposite> {
    private final CompositeMappingContext mappingContext;

    public DataRegistryCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(DataRegistryComposite composite) {
    }

}
