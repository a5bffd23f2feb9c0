package net.pellenor.resources;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Keeps the mapping context it was given. A class path dependency has no derived fields, so
 * enrich leaves the composite unchanged.
 */
public class ClassPathDependencyCompositeEnricher implements CompositeEnricher<ClassPathDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ClassPathDependencyCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ClassPathDependencyComposite composite) {
    }
}
