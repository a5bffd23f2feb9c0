/*
 * Converts an AnchorComposite back into an AnchorTree. The id and name are copied, and the linked
 * ExpanderComposite is replaced by its DataRef. convertComposite wraps any failure in a
 * MappingException that names the composite, and transformComposite is an alias for it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class AnchorCompositeToTree implements CompositeToTree<AnchorComposite, AnchorTree> {
  private final CompositeMappingContext mappingContext;

  //---------------------------------------------------------------------------
  public AnchorCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  //---------------------------------------------------------------------------
  public AnchorCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  //---------------------------------------------------------------------------
  public AnchorTree convertComposite(AnchorComposite composite) {
    // A null composite gives a null tree instead of an exception.
    if (composite == null) return null;

    try {
      AnchorTree tree = new AnchorTree();
      mapComposite(composite, tree);
      return tree;
    } catch (Exception e) {
      // This catches every exception, including a NullPointerException from the mapping, and keeps
      // the cause. The message uses the composite's toString, such as "Failed to transform
      // AnchorComposite{5,'...'} to AnchorTree".
      throw new MappingException("Failed to transform " + composite + " to AnchorTree", e);
    }
  }

  //---------------------------------------------------------------------------
  public AnchorTree transformComposite(AnchorComposite composite) {
    return convertComposite(composite);
  }

  //---------------------------------------------------------------------------
  private void transformValues(AnchorComposite composite, AnchorTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
  }

  //---------------------------------------------------------------------------
  private void mapComposite(AnchorComposite composite, AnchorTree tree) {
    transformValues(composite, tree);
    tree.setExpander(getExpanderDataRef(composite.getExpander()));
  }

  //---------------------------------------------------------------------------
  private DataRef getExpanderDataRef(ExpanderComposite expander) {
    // With a null expander the tree gets EMPTY_DATA_REF instead of null, so this path never leaves
    // the tree's expander null.
    if (expander == null) return NullDataRef.EMPTY_DATA_REF;
    return expander.getDataRef();
  }
}
