/*
 * Registers TaskTransactionTypeComposite objects in the ElementsTreeToCompositeMappingContext
 * reached through the CompositeMappingContext given at construction.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TaskTransactionTypeCompositeRegistrar
    implements CompositeRegistrar<TaskTransactionTypeComposite> {

  private final CompositeMappingContext mappingContext;


  public TaskTransactionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {

    super();

    this.mappingContext = mappingContext;
  }


  public void registerComposite(TaskTransactionTypeComposite composite) {

    // The key is the DataRef rebuilt from the composite's current id and name, so both should hold
    // their final values before registration.
    DataRef dataRef = composite.getDataRef();

    mappingContext
        .getMappingContext(ElementsTreeToCompositeMappingContext.class)
        .addTaskTransactionType(dataRef, composite);
  }
}
