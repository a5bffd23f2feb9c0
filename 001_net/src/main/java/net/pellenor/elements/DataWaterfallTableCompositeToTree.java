/*
 * Flattens a DataWaterfallTable composite into its serializable tree form. convertComposite
 * creates an empty tree, copies the id and name, and replaces each linked composite (parent
 * waterfall, target data child, sub-waterfall) with that composite's DataRef. A missing link
 * becomes NullDataRef.EMPTY_DATA_REF rather than null. Any exception raised during mapping is
 * wrapped in a MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataWaterfallTableCompositeToTree implements CompositeToTree<DataWaterfallTableComposite, DataWaterfallTableTree> {

  private final CompositeMappingContext mappingContext;

  public DataWaterfallTableCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * This overload compiles only because TreeToCompositeMappingContext is assignable to the
   * CompositeMappingContext field.
   */
  public DataWaterfallTableCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;

  }

  @Override
  public DataWaterfallTableTree convertComposite(DataWaterfallTableComposite composite) {
    if (composite == null) {
      // A null composite maps to a null tree and raises nothing.
      return null;
    }
    try {
      DataWaterfallTableTree tree = new DataWaterfallTableTree();
      mapComposite(composite, tree);
      return tree;
    } catch(Exception e) {
      throw new MappingException("Failed to transform " + composite + " to DataWaterfallTableTree", e);
    }
  }

  @Override
  public DataWaterfallTableTree transformComposite(DataWaterfallTableComposite data) {
    // This is a plain alias of convertComposite and adds no step.
    return convertComposite(data);
  }


  private void transformValues(DataWaterfallTableComposite composite, DataWaterfallTableTree tree) {

    tree.setId(composite.getId());
    tree.setName(composite.getName());

  }

  private void mapComposite(DataWaterfallTableComposite composite, DataWaterfallTableTree tree) {
    transformValues(composite, tree);

    // Only references are stored, so the tree holds no copy of the linked composites.
    tree.setDataWaterfall(getDataWaterfallDataRef(composite.getDataWaterfall()));
    tree.setTargetDataChild(getDataChildDataRef(composite.getTargetDataChild()));
    tree.setSubWaterfall(getDataWaterfallDataRef(composite.getSubWaterfall()));
  }

  private DataRef getDataWaterfallDataRef(DataWaterfallComposite dataWaterfall) {
    if (dataWaterfall == null) {
      // An empty link is written as the shared empty ref, which the tree-to-composite side reads
      // back as null.
      return NullDataRef.EMPTY_DATA_REF;
    }
    return dataWaterfall.getDataRef();
  }

  private DataRef getDataChildDataRef(DataChildComposite dataChild) {
    if (dataChild == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return dataChild.getDataRef();
  }

}
