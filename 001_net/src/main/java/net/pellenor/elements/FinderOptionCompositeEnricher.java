/*
 * Enrichment step for finder option composites, run by FinderOptionDataResourceLoader after each
 * composite is mapped and by FinderOptionTreeToComposite.resolveOptions; it keeps the mapping
 * context it was built with.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FinderOptionCompositeEnricher implements CompositeEnricher<FinderOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public FinderOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(FinderOptionComposite composite) {

    }


}
