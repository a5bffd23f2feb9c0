/*
 * Converts a TaskTransactionTypeComposite into a new TaskTransactionTypeTree by copying its id,
 * name and description. convertComposite does the work and transformComposite forwards to it.
 * mapComposite passes the field copy to transformValues. A null composite gives null, and any
 * exception raised while copying is wrapped in a MappingException whose message includes the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskTransactionTypeCompositeToTree
    implements CompositeToTree<TaskTransactionTypeComposite, TaskTransactionTypeTree> {

  private final CompositeMappingContext mappingContext;


  public TaskTransactionTypeCompositeToTree(CompositeMappingContext mappingContext) {

    super();

    this.mappingContext = mappingContext;
  }


  /**
   * Compiles only because a TreeToCompositeMappingContext is a CompositeMappingContext, so both
   * constructors fill the same field.
   */
  public TaskTransactionTypeCompositeToTree(TreeToCompositeMappingContext treeToCompositeMappingContext) {

    super();

    this.mappingContext = treeToCompositeMappingContext;
  }


  public TaskTransactionTypeTree convertComposite(TaskTransactionTypeComposite taskTransactionTypeComposite) {

    // A null composite returns null without building a tree.
    if (taskTransactionTypeComposite == null) {

      return null;

    } else {

      try {

        TaskTransactionTypeTree taskTransactionTypeTree = new TaskTransactionTypeTree();

        mapComposite(taskTransactionTypeComposite, taskTransactionTypeTree);

        return taskTransactionTypeTree;

      } catch (Exception e) {

        // The message uses the composite's toString, which includes its DataRef, and the original
        // exception is kept as the cause.
        throw new MappingException("Failed to transform " + taskTransactionTypeComposite + " to TaskTransactionTypeTree", e);
      }
    }
  }


  public TaskTransactionTypeTree transformComposite(TaskTransactionTypeComposite taskTransactionTypeComposite) {

    return convertComposite(taskTransactionTypeComposite);
  }


  private void transformValues(TaskTransactionTypeComposite taskTransactionTypeComposite,
      TaskTransactionTypeTree taskTransactionTypeTree) {

    taskTransactionTypeTree.setId(taskTransactionTypeComposite.getId());
    taskTransactionTypeTree.setName(taskTransactionTypeComposite.getName());
    taskTransactionTypeTree.setDescription(taskTransactionTypeComposite.getDescription());
  }


  private void mapComposite(TaskTransactionTypeComposite taskTransactionTypeComposite,
      TaskTransactionTypeTree taskTransactionTypeTree) {

    // All copying goes through transformValues, and the tree keeps the defaults from its
    // constructor for any field not set there.
    transformValues(taskTransactionTypeComposite, taskTransactionTypeTree);
  }
}
