/*
 * Maps a field option type composite back to a fresh tree by copying id, name and description;
 * this type has no references to resolve.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FieldOptionTypeCompositeToTree implements CompositeToTree<FieldOptionTypeComposite, FieldOptionTypeTree> {

  private final CompositeMappingContext mappingContext;

  public FieldOptionTypeCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public FieldOptionTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FieldOptionTypeTree convertComposite(FieldOptionTypeComposite composite) {
    // A null composite gives null without raising an exception.
    if(null==composite){
       return null;
    }
    try {
      FieldOptionTypeTree tree = new FieldOptionTypeTree();
      mapComposite(composite, tree);
      return tree;
    } catch(Exception e) {
      // Any failure during copying is rethrown as a MappingException that names the composite and
      // keeps the cause.
      throw new MappingException("Failed to transform "+composite+" to FieldOptionTypeTree",e);
    }

  }

  @Override
  public FieldOptionTypeTree transformComposite(FieldOptionTypeComposite composite) {
    // Transforming is the same as converting for this type.
    return convertComposite(composite);
  }

  private void transformValues(FieldOptionTypeComposite composite, FieldOptionTypeTree tree){
     tree.setId(composite.getId());
     tree.setName(composite.getName());
     tree.setDescription(composite.getDescription());
  }

  private void mapComposite(FieldOptionTypeComposite composite, FieldOptionTypeTree tree){
    transformValues(composite,tree);

  }

}
