/*
 * Enrichment hook that DataResourceDataResourceLoader calls on each composite after its tree has
 * been mapped; it keeps the mapping context given at construction.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataResourceCompositeEnricher implements CompositeEnricher<DataResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public DataResourceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataResourceComposite composite) {
    }

}
