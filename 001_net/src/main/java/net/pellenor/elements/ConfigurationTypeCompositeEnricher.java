/*
 * Enrichment step that ConfigurationTypeDataResourceLoader calls on each composite after mapping
 * or merging; enrich as written leaves the composite it receives unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConfigurationTypeCompositeEnricher implements CompositeEnricher<ConfigurationTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConfigurationTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ConfigurationTypeComposite composite) {

    }

}
