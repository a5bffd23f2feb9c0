/*
 * Implements the composite enricher contract for model loading listener composites and holds the
 * composite mapping context passed at construction. Its enrich method leaves the given composite
 * as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelLoadingListenerCompositeEnricher implements CompositeEnricher<ModelLoadingListenerComposite> {

    private final CompositeMappingContext mappingContext;

    public ModelLoadingListenerCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ModelLoadingListenerComposite composite) {
    }

}
