/*
 * Enrichment step for SettingsDirectoryComposite; enrich makes no change to the composite it
 * receives.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class SettingsDirectoryCompositeEnricher implements CompositeEnricher<SettingsDirectoryComposite> {
    private final CompositeMappingContext mappingContext;

    public SettingsDirectoryCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(SettingsDirectoryComposite composite) {
    }
}
