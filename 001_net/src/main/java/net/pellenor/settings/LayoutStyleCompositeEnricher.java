/*
 * Supplies the enrichment step for LayoutStyleComposite that
 * LayoutStyleTreeToComposite.resolveOptions and LayoutStyleDataResourceLoader.loadAll call after
 * values are mapped.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LayoutStyleCompositeEnricher implements CompositeEnricher<LayoutStyleComposite> {
    private final CompositeMappingContext mappingContext;

    public LayoutStyleCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(LayoutStyleComposite composite) {
    }
}
