/*
 * Turns a field option type tree into its composite and registers the composite in the elements
 * mapping context under the tree's reference. registerTree and mapTree can run as separate steps,
 * as the data resource loader does; convertTree runs both, and transformTree also calls the
 * enricher.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FieldOptionTypeTreeToComposite implements TreeToComposite<FieldOptionTypeTree, FieldOptionTypeComposite> {

  private final CompositeMappingContext mappingContext;

  public FieldOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public FieldOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FieldOptionTypeComposite convertTree(FieldOptionTypeTree tree) {
    // A null tree gives null, here and in transformTree.
    if(null==tree){
      return null;
    }
    FieldOptionTypeComposite composite = registerTree(tree);
    mapTree(tree,composite);
    return composite;
  }

  @Override
  public FieldOptionTypeComposite transformTree(FieldOptionTypeTree tree) {
    if(null==tree){
      return null;
    }
    FieldOptionTypeComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public FieldOptionTypeComposite registerTree(FieldOptionTypeTree tree) {
    DataRef dataRef = tree.getDataRef();
    FieldOptionTypeComposite composite = new FieldOptionTypeComposite();
    // The composite is registered before its values are copied, under the tree's current
    // reference, so the tree's id and name must already be set.
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addFieldOptionType(dataRef,composite);
    return composite;
  }

  @Override
  public void mapTree(FieldOptionTypeTree tree,FieldOptionTypeComposite composite) {
    // The type has no reference fields, so mapping comes down to copying id, name and description.
    List<String> defaultMapping = new ArrayList<>();
    transformValues(tree,composite);
    for(String mappedFieldName:defaultMapping){
    }
  }

  @Override
  public void resolveOptions(final FieldOptionTypeComposite composite) {
    // A fresh enricher is built on each call.
    new FieldOptionTypeCompositeEnricher(this.mappingContext).enrich(composite);
  }

  private void transformValues(FieldOptionTypeTree tree, FieldOptionTypeComposite composite){
     composite.setId(tree.getId());
     composite.setName(tree.getName());
     composite.setDescription(tree.getDescription());
  }

}
