/*
 * Creates the helpers for DataOptionType models, so callers can get them from one place: tree and
 * composite instances, the XML reader and writer, converters in both directions, and the resource
 * loader. The XML reader also serves as the model reader.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataOptionTypeCompositeFactory
    implements CompositeFactory<DataOptionTypeTree, DataOptionTypeComposite> {
  public DataOptionTypeTree newTree() {
    return new DataOptionTypeTree();
  }

  public DataOptionTypeComposite newComposite() {
    return new DataOptionTypeComposite();
  }

  public DataOptionTypeXmlReader newXmlReader() {
    return new DataOptionTypeXmlReader();
  }

  public DataOptionTypeXmlReader newModelReader() {
    return newXmlReader();
  }

  /**
   * The writer is given the root directory as a File converted from the Path.
   */
  public DataOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
    return new DataOptionTypeXmlWriter(rootDirectory.toFile());
  }

  public DataOptionTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new DataOptionTypeTreeToComposite(mappingContext);
  }

  public DataOptionTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new DataOptionTypeCompositeToTree(mappingContext);
  }

  /**
   * Registers the composite in the elements mapping context under the DataRef it builds from its
   * own id and name. Tree-based registration instead keys by the tree's DataRef.
   */
  public void addToMapping(
          DataOptionTypeComposite composite,
      TreeToCompositeMappingContext mappingContext) {
    ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    elementsTreeToCompositeMappingContext.addDataOptionType(composite.getDataRef(), composite);
  }

  /**
   * The returned loader registers composites as trees are added and fills them in loadAll.
   */
  public DataOptionTypeDataResourceLoader newDataResourceLoader(
          TreeToCompositeMappingContext treeToCompositeMappingContext) {
    return new DataOptionTypeDataResourceLoader(treeToCompositeMappingContext);
  }
}
