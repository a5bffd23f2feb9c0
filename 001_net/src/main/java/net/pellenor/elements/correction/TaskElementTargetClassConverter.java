/*
 * Records as an option how a task's target class relates to its target element. Empty class names
 * and names ending in Details are left alone. A class named as the element's qualified name plus a
 * projection suffix sets target.element.projection, and anything else sets target.class.custom.
 */
package net.pellenor.elements.correction;

import java.util.Optional;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataProjectionComposite;
import net.pellenor.elements.TaskElementComposite;

public class TaskElementTargetClassConverter {

  public void convertTargetClassToOptions(TaskElementComposite taskElement) {
    String targetClass = taskElement.getTargetClass();
    if (targetClass.isEmpty() || targetClass.endsWith("Details")) {
      return;
    }
    DataElementComposite targetElement = taskElement.getTargetElement();
    if(targetElement != null) {
      String packageName = targetElement.getPackageName();
      String name = targetElement.getName();
      String qualifiedName = packageName + '.' + name;

      if(targetClass.startsWith(qualifiedName)) {
        // The suffix is compared case-insensitively, but the projection's own spelling is stored.
        // For example, com.x.OrderSummary for element com.x.Order with a projection named summary
        // stores summary.
        String projectionName = targetClass.substring(qualifiedName.length());
        Optional<DataProjectionComposite> projection =
          targetElement.getDataProjections().stream().filter(dataProjection -> dataProjection.getName().equalsIgnoreCase(projectionName)).findAny();
        if(projection.isPresent()) {
          taskElement.setOption("target.element.projection", projection.get().getName());
          return;
        }
      }
    }
      taskElement.setOption("target.class.custom", targetClass);

  }

}
