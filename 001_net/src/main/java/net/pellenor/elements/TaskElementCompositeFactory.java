/*
 * Supplies the task element variants of the objects a generic loading pipeline needs: empty tree
 * and composite instances, the XML reader and writer, the tree/composite converters and a data
 * resource loader. The XML reader also serves as the model reader. addToMapping registers a
 * composite in the elements-specific mapping context under its data reference.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskElementCompositeFactory implements CompositeFactory<TaskElementTree, TaskElementComposite> {

  @Override
  public TaskElementTree newTree() {
    return new TaskElementTree();
  }

  @Override
  public TaskElementComposite newComposite() { return new TaskElementComposite(); }

  @Override
  public TaskElementXmlReader newXmlReader() {
    return new TaskElementXmlReader();
  }

  @Override
  public TaskElementXmlReader newModelReader() {
    return newXmlReader();
  }

  @Override
  public TaskElementXmlWriter newModelWriter(Path rootDirectory) {
    return new TaskElementXmlWriter(rootDirectory.toFile());
  }

  @Override
  public TaskElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new TaskElementTreeToComposite(mappingContext);
  }

  @Override
  public TaskElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new TaskElementCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(TaskElementComposite composite, TreeToCompositeMappingContext mappingContext) {
    ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
        .addTaskElement(composite.getDataRef(), composite);
  }

  @Override
  public TaskElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new TaskElementDataResourceLoader(mappingContext);
  }

}
