/*
 * Enricher for ExpansionTargetElement composites; it keeps the mapping context it is given, but
 * its enrich call leaves the composite unchanged.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionTargetElementCompositeEnricher implements CompositeEnricher<ExpansionTargetElementComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionTargetElementCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionTargetElementComposite composite) {
    }
}
