/*
 * Runs after field mapping, from both the data resource loader and resolveOptions, on each
 * composite; enrich as written makes no change to the composite it receives.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionTargetExpanderCompositeEnricher implements CompositeEnricher<ExpansionTargetExpanderComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionTargetExpanderCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionTargetExpanderComposite composite) {

    }

}
