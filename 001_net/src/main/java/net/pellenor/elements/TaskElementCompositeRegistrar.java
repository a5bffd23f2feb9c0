/*
 * Registers a task element and then each of its task options in the shared mapping context. The
 * element goes into the elements-specific context under its data reference, and every non-null
 * option is handed to a new TaskOptionCompositeRegistrar.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TaskElementCompositeRegistrar implements CompositeRegistrar<TaskElementComposite> {

  private final CompositeMappingContext mappingContext;

  public TaskElementCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(TaskElementComposite composite) {
    DataRef dataRef = composite.getDataRef();
    ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
        .addTaskElement(dataRef, composite);
    // The option list must not be null; null entries inside it are skipped by the single-option
    // overload.
    registerTaskOptions(composite.getTaskOptions());
  }

  private void registerTaskOptions(TaskOptionComposite taskOptionComposite) {
    if (taskOptionComposite == null) {
      return;
    }
    TaskOptionCompositeRegistrar taskOptionCompositeRegistrar = new TaskOptionCompositeRegistrar(mappingContext);
    taskOptionCompositeRegistrar.registerComposite(taskOptionComposite);
  }

  private void registerTaskOptions(List<TaskOptionComposite> taskOptionCompositeList) {
    for (TaskOptionComposite taskOption : taskOptionCompositeList) {
      registerTaskOptions(taskOption);
    }
  }
}
