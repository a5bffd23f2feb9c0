/*
 * Enrichment step for deploy-base type composites, run after mapping by the type loader; enrich
 * leaves the composite unchanged.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DeployBaseTypeCompositeEnricher implements CompositeEnricher<DeployBaseTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseTypeCompositeEnricher(CompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
    }

    public void enrich(DeployBaseTypeComposite composite){
    }
}
