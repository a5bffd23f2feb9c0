/*
 * Gives composites of this kind an enrichment step; enrich reads and changes nothing, so running
 * it after mapping leaves every field as mapped, and a null composite passes too.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderConfigFileCompositeEnricher implements CompositeEnricher<ExpanderConfigFileComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderConfigFileCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpanderConfigFileComposite composite) {
        // Nothing to enrich.
    }
}
