/*
 * Prepares a loaded task element for use in three ordered steps. First each raw task option is
 * enriched with the shared mapping context. Then the raw options are converted into the element's
 * typed option list, which getOption and setOption need. Finally TaskElementTargetClassConverter
 * runs on the element after that list has been set.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.correction.TaskElementTargetClassConverter;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class TaskElementCompositeEnricher implements CompositeEnricher<TaskElementComposite> {

  private final CompositeMappingContext mappingContext;

  public TaskElementCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(TaskElementComposite composite) {
    enrichTaskOptions(composite.getTaskOptions());
    // Must come before any step that reads or sets options, because the composite's option methods
    // throw while the typed list is unset.
    convertOptions(composite);
    new TaskElementTargetClassConverter().convertTargetClassToOptions(composite);
  }

  private void convertOptions(TaskElementComposite taskElement) {
    // The new list keeps the order of the raw options, so getOption still returns the first raw
    // match.
    List<ElementOption<TaskElementComposite>> options =
        taskElement.getTaskOptions().stream().map(new TaskElementOptionConverter(mappingContext)::convertOption)
            .collect(Collectors.toList());
    taskElement.setElementOptions(options);
  }

  private void enrichTaskOption(TaskOptionComposite taskOptionComposite) {
    if (taskOptionComposite == null) {
      return;
    }
    TaskOptionCompositeEnricher taskOptionCompositeEnricher = new TaskOptionCompositeEnricher(mappingContext);
    taskOptionCompositeEnricher.enrich(taskOptionComposite);
  }

  private void enrichTaskOptions(List<TaskOptionComposite> taskOptionCompositeList) {
    for (TaskOptionComposite taskOption : taskOptionCompositeList) {
      enrichTaskOption(taskOption);
    }
  }
}
