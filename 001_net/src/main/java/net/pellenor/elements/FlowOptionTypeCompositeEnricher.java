package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * This class is used to add details from other objects in the DataContext.
 * 
 */
public class FlowOptionTypeCompositeEnricher implements CompositeEnricher<FlowOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FlowOptionTypeCompositeEnricher(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Leaves the composite unchanged, so calling it repeatedly or in any order has no effect.
     */
    @Override
    public void enrich(final FlowOptionTypeComposite composite) {
        // nothing to do now
    }
}
