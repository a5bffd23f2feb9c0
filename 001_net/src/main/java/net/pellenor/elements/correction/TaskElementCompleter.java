/*
 * Fills in missing task settings: an undefined transaction type gets the default, and an undefined
 * target element is derived from a target class ending in Details. Each change is printed to
 * standard output.
 */
package net.pellenor.elements.correction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.elements.TaskElementTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;

public class TaskElementCompleter {


  /**
   * Compiled lazily on first use and shared by all instances.
   */
  private static Pattern detailsPattern;

  public void complete(TaskElementTree taskElementTree) {
    if (!DataRefValidation.isDataRefDefined(taskElementTree.getTransactionType())) {
      taskElementTree.setTransactionType(DefaultValues.TASK_TRANSACTION_TYPE);
      System.out.println("Task '" + taskElementTree.getName() + "' transaction type set to '" + DefaultValues.TASK_TRANSACTION_TYPE.getName() + "'");
    }

    if (!DataRefValidation.isDataRefDefined(taskElementTree.getTargetElement())) {
      tryToCompleteTargetElement(taskElementTree);
    }
  }

  private void tryToCompleteTargetElement(TaskElementTree taskElementTree) {
    if (detailsPattern == null) {
      // Requires at least one package segment before the class name. com.x.OrderDetails yields
      // Order, while a bare OrderDetails does not match and leaves the target unset.
      detailsPattern = Pattern.compile("^(\\w+\\.)+(\\w+)Details$");
    }

    String targetClass = taskElementTree.getTargetClass();
    Matcher matcher = detailsPattern.matcher(targetClass);

    if (matcher.matches()) {
      String element = matcher.group(2);
      taskElementTree.setTargetElement(DataRef.withName(element));
      System.out.println("Task '" + taskElementTree.getName() + "' target element set to '" + element + "'");
    }
  }

}
