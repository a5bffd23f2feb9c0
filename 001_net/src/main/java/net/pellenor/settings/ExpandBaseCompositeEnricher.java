/*
 * Post-mapping hook for an ExpandBaseComposite that keeps the mapping context it was constructed
 * with; enrich makes no changes to the composite.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpandBaseCompositeEnricher implements CompositeEnricher<ExpandBaseComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpandBaseCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpandBaseComposite composite) {

    }
}
