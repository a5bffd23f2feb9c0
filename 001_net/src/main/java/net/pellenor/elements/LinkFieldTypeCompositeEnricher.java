/*
 * Enrichment step for link field type composites. enrich leaves the composite exactly as it was
 * passed in.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class LinkFieldTypeCompositeEnricher implements CompositeEnricher<LinkFieldTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public LinkFieldTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(LinkFieldTypeComposite linkFieldTypeComposite) {
    }
}
