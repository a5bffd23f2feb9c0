/*
 * Enrichment hook for CustomExtensionComposite, built with a CompositeMappingContext.
 * CustomExtensionDataResourceLoader calls enrich on each composite right after mapping its tree
 * into it.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomExtensionCompositeEnricher implements CompositeEnricher<CustomExtensionComposite> {

    private final CompositeMappingContext mappingContext;

    public CustomExtensionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(CustomExtensionComposite customExtensionComposite) {
    }

}
