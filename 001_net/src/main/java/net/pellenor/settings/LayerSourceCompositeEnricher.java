/*
 * Hook for adjusting a layer source composite after its fields are mapped. The loader and
 * resolveOptions call it, and enrich leaves the composite unchanged.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LayerSourceCompositeEnricher implements CompositeEnricher<LayerSourceComposite> {

    private final CompositeMappingContext mappingContext;

    public LayerSourceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(LayerSourceComposite compositeObject) {
    }
}
