/*
 * Enricher for GlobalOptionSettingsComposite that keeps the mapping context it is given. Its
 * enrich method reads nothing from that context and leaves the composite unchanged.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class GlobalOptionSettingsCompositeEnricher implements CompositeEnricher<GlobalOptionSettingsComposite> {
    private final CompositeMappingContext mappingContext;

    public GlobalOptionSettingsCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(GlobalOptionSettingsComposite sourceComposite) {
    }
}
