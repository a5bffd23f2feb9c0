/*
 * Supplies the tree, composite, reader, writer, mapper and loader objects for data commands, so
 * that generic code can handle this element type through the CompositeFactory interface.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataCommandCompositeFactory implements CompositeFactory<DataCommandTree, DataCommandComposite> {

  @Override
  public DataCommandTree newTree() {
    return new DataCommandTree();
  }

  @Override
  public DataCommandComposite newComposite() {
    return new DataCommandComposite();
  }

  @Override
  public DataCommandXmlReader newXmlReader() {
    return new DataCommandXmlReader();
  }

  @Override
  public DataCommandXmlReader newModelReader() {
    // The model reader is the XML reader; both methods return a new DataCommandXmlReader.
    return newXmlReader();
  }

  @Override
  public DataCommandXmlWriter newModelWriter(Path rootDirectory) {
    // The writer takes a File, so the Path is converted here.
    return new DataCommandXmlWriter(rootDirectory.toFile());
  }

  @Override
  public DataCommandTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new DataCommandTreeToComposite(mappingContext);
  }

  @Override
  public DataCommandCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new DataCommandCompositeToTree(mappingContext);
  }

  /**
   * Records the composite in the elements mapping context under the DataRef built from its current
   * id, name and data element, so those should be set before this call.
   */
  @Override
  public void addToMapping(DataCommandComposite composite, TreeToCompositeMappingContext mappingContext) {
    ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataCommand(composite.getDataRef(), composite);
  }

  @Override
  public DataCommandDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new DataCommandDataResourceLoader(mappingContext);
  }
}
