/*
 * Enrichment hook for dependency composites, called after mapping by the data resource loader and
 * by ExpansionResourceDependencyTreeToComposite.resolveOptions.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionResourceDependencyCompositeEnricher implements CompositeEnricher<ExpansionResourceDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceDependencyCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionResourceDependencyComposite composite) {
    }
}
