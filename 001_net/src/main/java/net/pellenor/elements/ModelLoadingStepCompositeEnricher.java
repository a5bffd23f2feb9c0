/*
 * Fills the CompositeEnricher role for model loading step composites. Its enrich method leaves the
 * composite as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelLoadingStepCompositeEnricher implements CompositeEnricher<ModelLoadingStepComposite> {
    private final CompositeMappingContext mappingContext;

    public ModelLoadingStepCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich( ModelLoadingStepComposite modelLoadingStepComposite )
    {
    }
}
