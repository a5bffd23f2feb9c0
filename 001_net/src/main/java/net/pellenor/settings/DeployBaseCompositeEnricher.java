/*
 * Enrichment hook for deploy base composites: it keeps the mapping context it is given, and its
 * enrich method leaves the composite as it is.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DeployBaseCompositeEnricher implements CompositeEnricher<DeployBaseComposite> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DeployBaseComposite composite) {
    }
}
