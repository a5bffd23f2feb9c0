package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enrichers should be used for finding and linking Composite objects.
 */
public class CustomFeatureCompositeEnricher implements CompositeEnricher<CustomFeatureComposite> {

    private final CompositeMappingContext mappingContext;

    public  CustomFeatureCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Called by the data resource loader after mapTree, and by resolveOptions after convertTree.
     */
    @Override
    public void enrich(CustomFeatureComposite customFeatureComposite) {

    }
}
