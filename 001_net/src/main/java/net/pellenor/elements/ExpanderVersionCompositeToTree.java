/*
 * Converts an ExpanderVersionComposite back into an ExpanderVersionTree by copying its plain
 * values into a new tree. Null input gives null, and any failure during copying becomes a
 * MappingException that names the composite. transformComposite does the same as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpanderVersionCompositeToTree
  implements CompositeToTree<ExpanderVersionComposite, ExpanderVersionTree> {

  private final CompositeMappingContext mappingContext;


  public ExpanderVersionCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  public ExpanderVersionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public ExpanderVersionTree convertComposite(ExpanderVersionComposite composite) {
    if (composite == null) {
      return null;
    }

    // The MappingException keeps the original exception as its cause, and its message uses the
    // composite's toString, which includes the DataRef.
    try {
      ExpanderVersionTree tree = new ExpanderVersionTree();
      mapComposite(composite, tree);

      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to ExpanderVersionTree", e);
    }
  }


  @Override
  public ExpanderVersionTree transformComposite(ExpanderVersionComposite composite) {
    // No further step runs after conversion.
    return convertComposite(composite);
  }


  /**
   * Copies the values one by one, without checks or lookups.
   */
  private void transformValues(ExpanderVersionComposite composite, ExpanderVersionTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setDescription(composite.getDescription());
    tree.setDisabled(composite.getDisabled());
  }


  private void mapComposite(ExpanderVersionComposite composite, ExpanderVersionTree tree) {
    transformValues(composite, tree);
  }

}
