/*
 * Maps a DataChildTree to a DataChildComposite through a mapping context shared with other
 * mappers. registerTree creates an empty composite and records it under the tree's DataRef.
 * mapTree copies the plain fields and resolves the data element reference to an already registered
 * DataElementComposite. resolveOptions enriches the result. convertTree runs register and then
 * map, and transformTree adds enrichment on top. A defined data element must be in the mapping
 * context before mapTree runs, or mapping throws.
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

public class DataChildTreeToComposite
    implements
    TreeToComposite<DataChildTree, DataChildComposite> {

  private final CompositeMappingContext mappingContext;

  public DataChildTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Stores a TreeToCompositeMappingContext in the same field as the other constructor, since that
   * type is assignable to CompositeMappingContext.
   */
  public DataChildTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public DataChildComposite convertTree(DataChildTree tree) {
    // A null tree yields null, and nothing is registered.
    if (tree == null) {
      return null;
    }

    DataChildComposite composite = registerTree(tree);

    mapTree(tree, composite);

    return composite;
  }

  @Override
  public DataChildComposite transformTree(DataChildTree tree) {
    if (tree == null) {
      return null;
    }

    DataChildComposite composite = convertTree(tree);

    resolveOptions(composite);

    return composite;
  }

  @Override
  public DataChildComposite registerTree(DataChildTree tree) {
    DataRef dataRef = tree.getDataRef();

    DataChildComposite composite = new DataChildComposite();

    ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataChild(dataRef, composite);

    return composite;
  }

  @Override
  public void mapTree(DataChildTree tree, DataChildComposite composite) {

    // Names of the reference fields resolved after the plain copy; the loop below handles only
    // "dataElement".
    List<String> defaultMapping = new ArrayList<>(Arrays.asList("dataElement"));

    transformValues(tree, composite);

    for (String mappedFieldName : defaultMapping) {
      if (mappedFieldName.equals("dataElement")) {
        composite.setDataElement(getDataElementRef(tree.getDataElement()));
        continue;
      }
    }
  }

  @Override
  public void resolveOptions(DataChildComposite composite) {
    new DataChildCompositeEnricher(mappingContext).enrich(composite);
  }

  private void transformValues(DataChildTree tree, DataChildComposite composite) {
    composite.setId(tree.getId());
    composite.setName(tree.getName());
    composite.setChildComponent(tree.getChildComponent());
    composite.setChildElement(tree.getChildElement());
    composite.setChildField(tree.getChildField());

  }

  private DataElementComposite getDataElementRef(DataRef dataElementRef) {
    // An undefined ref means the child has no data element, so the composite's data element is set
    // to null instead of failing.
    if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
      return null;
    }

    ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
    // A defined ref that is missing from the mapping context throws: the referenced
    // DataElementComposite must have been registered earlier.
    if (maybeDataElement.isEmpty()) {
      throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
    }

    return maybeDataElement.getValue();
  }

}
