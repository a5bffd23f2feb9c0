/*
 * Implements the enrichment step for application instance options; enrich makes no change to the
 * composite it receives.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationInstanceOptionCompositeEnricher
        implements CompositeEnricher<ApplicationInstanceOptionComposite> {
    // Fields
    private final CompositeMappingContext mappingContext;

    // Constructors
    public ApplicationInstanceOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // Operations
    @Override
    public void enrich(ApplicationInstanceOptionComposite composite) {
        // nothing to do at this time
    }
}
