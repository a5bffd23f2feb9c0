/*
 * Enrichment hook that the loader and resolveOptions call after a dependency composite is mapped;
 * enrich leaves the composite unchanged, so the output equals what mapping produced.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentDependencyCompositeEnricher implements CompositeEnricher<ComponentDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ComponentDependencyCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ComponentDependencyComposite composite) {
    }
}
