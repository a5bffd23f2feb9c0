/*
 * Turns a field option tree into its composite and registers the composite in the elements mapping
 * context under the tree's reference. The work is split so that callers can run registerTree for
 * all trees first and mapTree later. mapTree copies id, name and value, then resolves the field
 * reference to an already registered FieldComposite and the option type reference to a registered
 * or newly made FieldOptionTypeComposite. convertTree does both steps at once, and transformTree
 * adds enrichment.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FieldOptionTreeToComposite implements TreeToComposite<FieldOptionTree, FieldOptionComposite> {

  private final CompositeMappingContext mappingContext;

  public FieldOptionTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public FieldOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FieldOptionComposite convertTree(FieldOptionTree tree) {
    // A null tree yields null rather than an exception, here and in transformTree.
    if(null==tree){
      return null;
    }
    FieldOptionComposite composite = registerTree(tree);
    mapTree(tree,composite);
    return composite;
  }

  @Override
  public FieldOptionComposite transformTree(FieldOptionTree tree) {
    if(null==tree){
      return null;
    }
    FieldOptionComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public FieldOptionComposite registerTree(FieldOptionTree tree) {
    DataRef dataRef = tree.getDataRef();
    FieldOptionComposite composite = new FieldOptionComposite();
    // The generic context is asked for its elements-specific part and cast. The composite is
    // stored under the tree's current reference, so id and name must be set on the tree
    // beforehand.
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addFieldOption(dataRef,composite);
    return composite;
  }

  @Override
  public void mapTree(FieldOptionTree tree,FieldOptionComposite composite) {
    // Each listed name is handled by its own branch, and field is resolved before fieldOptionType.
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("field","fieldOptionType"));
    transformValues(tree,composite);
    for(String mappedFieldName:defaultMapping){
        if(mappedFieldName.equals("field")){
          composite.setField(getFieldRef(tree.getField()));
          continue;
        }
        if(mappedFieldName.equals("fieldOptionType")){
          composite.setFieldOptionType(getFieldOptionTypeRef(tree.getFieldOptionType()));
          continue;
        }
    }
  }

  @Override
  public void resolveOptions(final FieldOptionComposite composite) {
    // A new enricher is built on each call with the same mapping context.
    new FieldOptionCompositeEnricher(this.mappingContext).enrich(composite);
  }

  private void transformValues(FieldOptionTree tree, FieldOptionComposite composite){
     composite.setId(tree.getId());
     composite.setName(tree.getName());
     composite.setValue(tree.getValue());
  }

  private FieldComposite getFieldRef(DataRef fieldRef){
    // An undefined reference leaves the composite's field as null.
    if(! DataRefValidation.isDataRefDefined(fieldRef)){
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<FieldComposite> maybeField = compMappingContext.findField(fieldRef);
    // A defined but unknown field is an error, so the matching field composite must be registered
    // before this option is mapped.
    if(maybeField.isEmpty()){
      throw new RuntimeException(String.format("Cannot find Field('%s')",fieldRef.toString()));
    }
    return maybeField.getValue();
  }

  // Unknown option types are created on the fly and registered in the mapping context
  private FieldOptionTypeComposite getFieldOptionTypeRef(DataRef fieldOptionTypeRef){
    if(! DataRefValidation.isDataRefDefined(fieldOptionTypeRef)){
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<FieldOptionTypeComposite> maybeFieldOptionType = compMappingContext.findFieldOptionType(fieldOptionTypeRef);
    // The new composite gets only the reference's name, so its id stays 0 and its description
    // stays empty. Because it is stored under the lookup reference, later options with the same
    // reference share this instance.
    if(maybeFieldOptionType.isEmpty()){
      FieldOptionTypeComposite fieldOptionTypeComposite = new FieldOptionTypeComposite();
      fieldOptionTypeComposite.setName(fieldOptionTypeRef.getName());
      compMappingContext.addFieldOptionType(fieldOptionTypeRef,fieldOptionTypeComposite);
      return fieldOptionTypeComposite;
    }
    return maybeFieldOptionType.getValue();
  }

}
