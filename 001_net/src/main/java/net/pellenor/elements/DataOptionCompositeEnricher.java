/*
 * Hook that DataOptionDataResourceLoader.loadAll runs on each composite after its tree is mapped;
 * it keeps the mapping context given at construction.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataOptionCompositeEnricher implements CompositeEnricher<DataOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public DataOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataOptionComposite composite) {
    }
}
