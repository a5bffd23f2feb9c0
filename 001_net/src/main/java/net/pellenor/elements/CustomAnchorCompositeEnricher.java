/*
 * Holds a composite mapping context for enriching custom anchor composites; enrich leaves the
 * composite it is given as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomAnchorCompositeEnricher implements CompositeEnricher<CustomAnchorComposite> {
    private final CompositeMappingContext mappingContext;

    public CustomAnchorCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(CustomAnchorComposite customAnchorComposite) {
    }
}
