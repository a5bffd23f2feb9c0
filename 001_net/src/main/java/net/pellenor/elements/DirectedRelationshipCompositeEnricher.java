/*
 * Enrichment step for directed relationship composites. enrich leaves the composite unchanged,
 * although DirectedRelationshipDataResourceLoader calls it after each tree is mapped.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DirectedRelationshipCompositeEnricher implements CompositeEnricher<DirectedRelationshipComposite> {
    private final CompositeMappingContext mappingContext;

    public DirectedRelationshipCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DirectedRelationshipComposite composite) {
    }
}
