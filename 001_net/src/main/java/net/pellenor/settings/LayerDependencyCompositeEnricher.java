/*
 * Post-mapping hook for a LayerDependencyComposite, run by the data resource loader and by
 * resolveOptions once references are resolved; its enrich method leaves the composite as it is.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LayerDependencyCompositeEnricher implements CompositeEnricher<LayerDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    /**
     * @param mappingContext NotNull
     */
    public LayerDependencyCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    public void enrich(LayerDependencyComposite layerDependencyComposite) {
    }
}
