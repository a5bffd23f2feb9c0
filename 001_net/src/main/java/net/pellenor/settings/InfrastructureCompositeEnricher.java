/*
 * Post-mapping hook that the data resource loader and resolveOptions call on each composite; it
 * keeps the mapping context it was built with, and enrich leaves the composite unchanged.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class InfrastructureCompositeEnricher implements CompositeEnricher<InfrastructureComposite> {

    private final CompositeMappingContext mappingContext;

    public InfrastructureCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(InfrastructureComposite infrastructureComposite) {
    }
}
