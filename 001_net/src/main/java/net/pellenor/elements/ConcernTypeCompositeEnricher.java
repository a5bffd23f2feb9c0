/*
 * Fulfils the CompositeEnricher contract for ConcernTypeComposite; it keeps the mapping context
 * given at construction, and enrich leaves the composite as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConcernTypeCompositeEnricher implements CompositeEnricher<ConcernTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConcernTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ConcernTypeComposite composite) {
    }

}
