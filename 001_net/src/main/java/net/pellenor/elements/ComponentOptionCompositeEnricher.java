/*
 * Fills the CompositeEnricher role for component options; enrich leaves the given option
 * unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentOptionCompositeEnricher implements CompositeEnricher<ComponentOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public ComponentOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ComponentOptionComposite entity) {
    }
}
