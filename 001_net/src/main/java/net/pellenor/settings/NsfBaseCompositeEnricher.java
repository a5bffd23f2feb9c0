/*
 * Enricher for NsfBase composites that keeps the mapping context it is given; enrich returns
 * without changing the composite.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class NsfBaseCompositeEnricher implements CompositeEnricher<NsfBaseComposite> {

    private final CompositeMappingContext mappingContext;

    public NsfBaseCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(NsfBaseComposite composite) {
    }
}
