package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enricher for ModelExtension composites. enrich leaves the composite unchanged, so it may run at
 * any point after mapping.
 */
public class ModelExtensionCompositeEnricher
        implements CompositeEnricher<ModelExtensionComposite> {

    private final CompositeMappingContext mappingContext;

    public ModelExtensionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Hook for enriching the given composite; it adds nothing here.
     * @param composite
     */
    public void enrich(ModelExtensionComposite composite) {

    }

}
