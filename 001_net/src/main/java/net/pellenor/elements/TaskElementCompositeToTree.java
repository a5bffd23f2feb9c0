/*
 * Converts a task element composite back into its tree form. Plain values are copied as they are,
 * linked objects are replaced by their data references, and each task option is converted with
 * TaskOptionCompositeToTree. A null composite gives null, and any failure during mapping is
 * wrapped in a MappingException that names the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class TaskElementCompositeToTree implements CompositeToTree<TaskElementComposite, TaskElementTree> {

  private final CompositeMappingContext mappingContext;

  public TaskElementCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * This overload assigns a TreeToCompositeMappingContext to the CompositeMappingContext field, so
   * both constructors leave the converter in the same state.
   */
  public TaskElementCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public TaskElementTree convertComposite(TaskElementComposite composite) {
    if (composite == null) {
      return null;
    }
    try {
      TaskElementTree tree = new TaskElementTree();
      mapComposite(composite, tree);
      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to TaskElementTree", e);
    }
  }

  @Override
  public TaskElementTree transformComposite(TaskElementComposite composite) {
      return convertComposite(composite);
  }

  private void transformValues(TaskElementComposite composite, TaskElementTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setPackageName(composite.getPackageName());
    tree.setTargetClass(composite.getTargetClass());
    tree.setParamClass(composite.getParamClass());
    tree.setDescription(composite.getDescription());
    tree.setDisabled(composite.getDisabled());
  }

  private void mapComposite(TaskElementComposite composite, TaskElementTree tree) {
    transformValues(composite, tree);
    // Each unset link becomes NullDataRef.EMPTY_DATA_REF instead of null, through the four helpers
    // below.
    tree.setTargetElement(getDataElementDataRef(composite.getTargetElement()));
    tree.setType(getTaskElementTypeDataRef(composite.getType()));
    tree.setTransactionType(getTaskTransactionTypeDataRef(composite.getTransactionType()));
    tree.setComponent(getComponentDataRef(composite.getComponent()));
    tree.setTaskOptions(mapTaskOptions(composite.getTaskOptions()));
  }

  private DataRef getDataElementDataRef(DataElementComposite dataElement) {
    if (dataElement == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return dataElement.getDataRef();
  }

  private DataRef getTaskElementTypeDataRef(TaskElementTypeComposite taskElementType) {
    if (taskElementType == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return taskElementType.getDataRef();
  }

  private DataRef getTaskTransactionTypeDataRef(TaskTransactionTypeComposite taskTransactionType) {
    if (taskTransactionType == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return taskTransactionType.getDataRef();
  }

  private DataRef getComponentDataRef(ComponentComposite component) {
    if (component == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return component.getDataRef();
  }

  private TaskOptionTree mapTaskOption(TaskOptionComposite taskOptionComposite) {
    if (taskOptionComposite == null) {
      return null;
    }
    TaskOptionCompositeToTree taskOptionCompositeToTree = new TaskOptionCompositeToTree(mappingContext);
    return taskOptionCompositeToTree.transformComposite(taskOptionComposite);
  }

  /**
   * The composite's option list must not be null. Null entries and options that convert to null
   * are left out, so the tree can have fewer options than the composite, e.g. three options with
   * one null entry give two trees.
   */
  private List<TaskOptionTree> mapTaskOptions(List<TaskOptionComposite> taskOptionCompositeList) {
    List<TaskOptionTree> trees = new ArrayList<>();
    for (TaskOptionComposite taskOptionComposite : taskOptionCompositeList) {
      TaskOptionTree taskOptionTree = mapTaskOption(taskOptionComposite);
      if (taskOptionTree != null) {
        trees.add(taskOptionTree);
      }
    }
    return trees;
  }
}
