/*
 * Enricher for ApplicationOptionComposite that keeps the mapping context it is given; enrich has
 * an empty body, so the composite is left as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationOptionCompositeEnricher implements CompositeEnricher<ApplicationOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ApplicationOptionComposite composite) {
    }
}
