/*
 * Satisfies the CompositeEnricher contract for ExpandableElementComposite with a no-op. enrich
 * returns without touching the composite, so it can be called in the same place as enrichers for
 * other types.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpandableElementCompositeEnricher implements CompositeEnricher<ExpandableElementComposite> {
    private final CompositeMappingContext mappingContext;

    // TODO: is this needed?
    public ExpandableElementCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpandableElementComposite composite) {
        // TODO: is there anything to enrich?
    }
  }
