/*
 * Turns a DataOptionTypeTree into a DataOptionTypeComposite. It first registers an empty composite
 * in the elements mapping context under the tree's DataRef, then copies id, name and description
 * into it. convertTree runs those two steps in order, and transformTree also runs the enricher.
 * DataOptionTypeDataResourceLoader calls registerTree and mapTree separately, so every type it
 * holds is registered before any is filled.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataOptionTypeTreeToComposite
    implements TreeToComposite<DataOptionTypeTree, DataOptionTypeComposite> {

  private final CompositeMappingContext mappingContext;

  public DataOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Null gives null. Registration comes before mapping, so the composite is in the context before
   * its fields are set.
   */
  public DataOptionTypeComposite convertTree(DataOptionTypeTree dataOptionTypeTree) {
    if (dataOptionTypeTree == null) {
      return null;
    }
    DataOptionTypeComposite dataOptionType = registerTree(dataOptionTypeTree);
    mapTree(dataOptionTypeTree, dataOptionType);
    return dataOptionType;
  }

  public DataOptionTypeComposite transformTree(DataOptionTypeTree dataOptionTypeTree) {
    if (dataOptionTypeTree == null) {
      return null;
    }
    DataOptionTypeComposite dataOptionType = convertTree(dataOptionTypeTree);
    resolveOptions(dataOptionType);
    return dataOptionType;
  }

  /**
   * The key is the tree's DataRef, not the composite's, because the composite's id and name are
   * still 0 and empty at this point.
   */
  public DataOptionTypeComposite registerTree(DataOptionTypeTree dataOptionTypeTree) {
    DataRef dataOptionTypeRef = dataOptionTypeTree.getDataRef();
    DataOptionTypeComposite dataOptionType = new DataOptionTypeComposite();
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addDataOptionType(dataOptionTypeRef, dataOptionType);
    return dataOptionType;
  }

  /**
   * All of the mapping happens in transformValues, since defaultMapping lists no reference fields.
   */
  public void mapTree(
      DataOptionTypeTree dataOptionTypeTree, DataOptionTypeComposite dataOptionType) {

    List<String> defaultMapping = new ArrayList<>();

        transformValues(dataOptionTypeTree, dataOptionType);
    for (String mappedFieldName : defaultMapping) {
    }
  }

  /**
   * Builds a new enricher on each call from the shared context.
   */
  public void resolveOptions(DataOptionTypeComposite dataOptionType) {
    // Enrichments go here.
    DataOptionTypeCompositeEnricher dataOptionTypeEnricher =
        new DataOptionTypeCompositeEnricher(mappingContext);
    dataOptionTypeEnricher.enrich(dataOptionType);
  }

  /**
   * Overwrites the constructor defaults of id 0 and empty strings with the tree's values.
   */
  private void transformValues(
      DataOptionTypeTree dataOptionTypeTree, DataOptionTypeComposite dataOptionType) {
    dataOptionType.setId(dataOptionTypeTree.getId());
    dataOptionType.setName(dataOptionTypeTree.getName());
    dataOptionType.setDescription(dataOptionTypeTree.getDescription());
  }
}
