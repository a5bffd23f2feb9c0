/*
 * Converts a DataOptionTypeComposite back into a DataOptionTypeTree by copying its id, name and
 * description onto a new tree. Null input gives null. Any exception during mapping is rethrown as
 * a MappingException that includes the composite's toString. transformComposite does the same as
 * convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataOptionTypeCompositeToTree
    implements CompositeToTree<DataOptionTypeComposite, DataOptionTypeTree> {

  private final CompositeMappingContext mappingContext;

  public DataOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataOptionTypeTree convertComposite(DataOptionTypeComposite dataOptionTypeComposite) {
    if (dataOptionTypeComposite == null) {
      return null;
    }
    try {
      DataOptionTypeTree dataOptionType = new DataOptionTypeTree();
      mapComposite(dataOptionTypeComposite, dataOptionType);
      return dataOptionType;
    } catch (Exception ex) {
      throw new MappingException(
          "Failed to transform " + dataOptionTypeComposite + " to DataOptionTypeTree", ex);
    }
  }

  public DataOptionTypeTree transformComposite(DataOptionTypeComposite dataOptionTypeComposite) {
    return convertComposite(dataOptionTypeComposite);
  }

  private void transformValues(
      DataOptionTypeComposite dataOptionTypeComposite, DataOptionTypeTree dataOptionTree) {
    dataOptionTree.setId(dataOptionTypeComposite.getId());
    dataOptionTree.setName(dataOptionTypeComposite.getName());
    dataOptionTree.setDescription(dataOptionTypeComposite.getDescription());
  }

  private void mapComposite(
      DataOptionTypeComposite dataOptionTypeComposite, DataOptionTypeTree dataOptionTypeTree) {
    // The whole mapping is the plain copy of id, name and description.
    transformValues(dataOptionTypeComposite, dataOptionTypeTree);
  }
}
