/*
 * Provides the enrichment hook for TaskTransactionTypeComposite objects after they are created,
 * keeping the CompositeMappingContext given at construction.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskTransactionTypeCompositeEnricher
    implements CompositeEnricher<TaskTransactionTypeComposite> {

  private final CompositeMappingContext mappingContext;


  public TaskTransactionTypeCompositeEnricher(CompositeMappingContext mappingContext) {

    super();

    this.mappingContext = mappingContext;
  }


  public void enrich(TaskTransactionTypeComposite taskTransactionTypeComposite) {
    /*
     * Add code here to enrich objects after they are created.
     */
  }
}
