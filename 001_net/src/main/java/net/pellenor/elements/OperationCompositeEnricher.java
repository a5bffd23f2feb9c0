/*
 * Enrichment hook that OperationTreeToComposite.resolveOptions calls after tree values are copied
 * in. The constructor keeps the mapping context it is given.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

// Operation Composite Enricher

public class OperationCompositeEnricher implements CompositeEnricher<OperationComposite> {
    private final CompositeMappingContext mappingContext;

    public OperationCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    @Override
    public void enrich(OperationComposite composite) {
        // nothing to do for this data object
    }
}
