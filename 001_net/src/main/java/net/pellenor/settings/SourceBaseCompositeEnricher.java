/*
 * Holds the mapping context it was given and leaves every composite passed to enrich exactly as it
 * was.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enricher for sourceBaseComposite; it adds nothing.
 */
public class SourceBaseCompositeEnricher implements CompositeEnricher<SourceBaseComposite> {

    private final CompositeMappingContext mappingContext;

    public SourceBaseCompositeEnricher(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    /** {@inheritDoc} */
    public void enrich(SourceBaseComposite sourceBaseComposite) {
    }
}
