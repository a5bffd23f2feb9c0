/*
 * Keeps the mapping context given at construction and implements the enrichment step that
 * TaskOptionDataResourceLoader calls on each composite after mapping it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskOptionCompositeEnricher implements CompositeEnricher<TaskOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public TaskOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(TaskOptionComposite composite) {

    }
}
