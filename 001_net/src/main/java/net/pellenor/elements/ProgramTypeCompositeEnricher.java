/*
 * Enrichment step that ProgramTypeDataResourceLoader calls on each composite, after mapping a new
 * tree and after merging a known one.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ProgramTypeCompositeEnricher implements CompositeEnricher<ProgramTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ProgramTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ProgramTypeComposite composite) {
    }
}
