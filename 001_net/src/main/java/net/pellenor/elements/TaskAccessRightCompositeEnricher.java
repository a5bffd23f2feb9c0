/*
 * Enrichment step for TaskAccessRightComposite that keeps the mapping context given at
 * construction; enrich has an empty body, so the composite passes through unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskAccessRightCompositeEnricher
        implements CompositeEnricher<TaskAccessRightComposite> {

    private final CompositeMappingContext mappingContext;

    public TaskAccessRightCompositeEnricher(CompositeMappingContext pMappingContext) {
        mappingContext = pMappingContext;
    }

    @Override
    public void enrich(TaskAccessRightComposite pTaskAccessRight) {
    }

}
