/*
 * Satisfies the CompositeEnricher contract for DataWaterfallTable composites by holding the
 * mapping context and leaving every composite it is given unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/*
 * Enricher for DataWaterfallTable composites; there is nothing to enrich.
 */
public class DataWaterfallTableCompositeEnricher implements CompositeEnricher<DataWaterfallTableComposite> {

    private final CompositeMappingContext mappingContext;

    public DataWaterfallTableCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataWaterfallTableComposite composite) {
    }
}
