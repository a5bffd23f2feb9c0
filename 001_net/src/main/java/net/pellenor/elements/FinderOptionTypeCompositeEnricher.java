/*
 * Holds a mapping context for an enrichment step on finder option type composites; enrich, as
 * written, returns without changing the composite it is given.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FinderOptionTypeCompositeEnricher implements CompositeEnricher<FinderOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FinderOptionTypeCompositeEnricher( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich( FinderOptionTypeComposite element ) {
    }
}
