/*
 * Enrichment step for subspace composites; enrich makes no change to the composite it is given.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class SubspaceCompositeEnricher implements CompositeEnricher<SubspaceComposite> {
    private final CompositeMappingContext mappingContext;

    public SubspaceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(SubspaceComposite composite) {
    }
}
