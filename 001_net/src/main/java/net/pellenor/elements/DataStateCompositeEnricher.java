/*
 * Supplies the data-state step of the composite enrichment interface, holding the mapping context
 * it is built with; enrich leaves the composite it is given unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataStateCompositeEnricher implements CompositeEnricher<DataStateComposite> {

    private final CompositeMappingContext mappingContext;

    public DataStateCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataStateComposite dataStateComposite) {
    }
}
