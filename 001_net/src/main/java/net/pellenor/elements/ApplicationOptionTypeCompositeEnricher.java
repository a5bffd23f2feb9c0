/*
 * Fills the enricher slot for option type composites; enrich leaves the composite unchanged and
 * never reads the stored mapping context.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationOptionTypeCompositeEnricher implements CompositeEnricher<ApplicationOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ApplicationOptionTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ApplicationOptionTypeComposite composite)
    {

    }
}
