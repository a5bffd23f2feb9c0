package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enrich an ElementInstanceComposite with all of its underlying dependencies.
 */
public class ElementInstanceCompositeEnricher implements CompositeEnricher<ElementInstanceComposite> {

    private final CompositeMappingContext mappingContext;

    public ElementInstanceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * ElementInstance has no references to resolve, so the composite is left unchanged.
     */
    @Override
    public void enrich(ElementInstanceComposite composite) {
        // ElementInstance has no dependencies to enrich.
    }
}
