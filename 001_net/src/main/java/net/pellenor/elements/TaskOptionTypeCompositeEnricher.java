/*
 * Enrichment hook for task option type composites, called after mapping by the tree-to-composite
 * converter and the data resource loader; its enrich method leaves the composite unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskOptionTypeCompositeEnricher implements CompositeEnricher<TaskOptionTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public TaskOptionTypeCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(TaskOptionTypeComposite taskOptionTypeComposite)
    {
    }
}
