/*
 * Keeps the composite mapping context passed to its constructor, for use when enriching a
 * FeatureTypeComposite.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureTypeCompositeEnricher implements CompositeEnricher<FeatureTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FeatureTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(FeatureTypeComposite composite) {
    }

}
