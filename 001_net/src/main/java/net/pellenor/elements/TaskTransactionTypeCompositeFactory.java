/*
 * Supplies the parts that handle task transaction types: empty tree and composite instances, the
 * XML reader and writer, converters in both directions, and a data resource loader. It also
 * registers a composite in the elements mapping context. Every new-prefixed method returns a fresh
 * object on each call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskTransactionTypeCompositeFactory
    implements CompositeFactory<TaskTransactionTypeTree, TaskTransactionTypeComposite> {

  public TaskTransactionTypeTree newTree() {

    return new TaskTransactionTypeTree();
  }


  public TaskTransactionTypeComposite newComposite() {

    return new TaskTransactionTypeComposite();
  }


  public TaskTransactionTypeXmlReader newXmlReader() {

    return new TaskTransactionTypeXmlReader();
  }


  /**
   * The model reader is the XML reader, so both methods yield a new TaskTransactionTypeXmlReader.
   */
  public TaskTransactionTypeXmlReader newModelReader() {

    return newXmlReader();
  }


  public TaskTransactionTypeXmlWriter newModelWriter(Path directory) {

    // The writer takes a File, so the Path is converted with toFile.
    return new TaskTransactionTypeXmlWriter(directory.toFile());
  }


  public TaskTransactionTypeTreeToComposite newTreeToComposite(
      TreeToCompositeMappingContext mappingContext) {

    return new TaskTransactionTypeTreeToComposite(mappingContext);
  }


  public TaskTransactionTypeCompositeToTree newCompositeToTree(
      TreeToCompositeMappingContext mappingContext) {

    return new TaskTransactionTypeCompositeToTree(mappingContext);
  }


  /**
   * Registers the composite under its DataRef in the ElementsTreeToCompositeMappingContext found
   * inside the given context, which is the same step TaskTransactionTypeCompositeRegistrar
   * performs.
   */
  public void addToMapping(TaskTransactionTypeComposite composite,
      TreeToCompositeMappingContext mappingContext) {

    mappingContext
        .getMappingContext(ElementsTreeToCompositeMappingContext.class)
        .addTaskTransactionType(composite.getDataRef(), composite);
  }


  public TaskTransactionTypeDataResourceLoader newDataResourceLoader(
      TreeToCompositeMappingContext mappingContext) {

    return new TaskTransactionTypeDataResourceLoader(mappingContext);
  }
}
