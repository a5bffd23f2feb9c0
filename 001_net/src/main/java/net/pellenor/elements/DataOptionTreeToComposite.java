/*
 * Turns a DataOptionTree into a DataOptionComposite in two steps that share the
 * ElementsTreeToCompositeMappingContext held inside the given mapping context. registerTree first
 * puts an empty composite into that context under the tree's DataRef. mapTree then copies id, name
 * and value, and resolves the dataElement and dataOptionType references through the same context.
 * convertTree runs both steps in that order, and transformTree also runs
 * DataOptionCompositeEnricher on the result.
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

public class DataOptionTreeToComposite
    implements TreeToComposite<DataOptionTree, DataOptionComposite> {

  /**
   * Every registration and reference lookup below gets the elements-specific context from this one
   * by class and casts it.
   */
  private final CompositeMappingContext mappingContext;

  public DataOptionTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public DataOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Null gives null. Registration comes before mapping, so the composite is already in the context
   * under its DataRef while its references are being resolved.
   */
  public DataOptionComposite convertTree(DataOptionTree dataOptionTree) {
    if (dataOptionTree == null) {
      return null;
    }
    DataOptionComposite dataOption = registerTree(dataOptionTree);
    mapTree(dataOptionTree, dataOption);
    return dataOption;
  }

  public DataOptionComposite transformTree(DataOptionTree dataOptionTree) {
    if (dataOptionTree == null) {
      return null;
    }
    DataOptionComposite dataOption = convertTree(dataOptionTree);
    resolveOptions(dataOption);
    return dataOption;
  }

  /**
   * Returns a composite holding only the constructor defaults, which mapTree fills later. Because
   * this step is separate, callers can register many options before mapping any of them.
   */
  public DataOptionComposite registerTree(DataOptionTree dataOptionTree) {
    DataRef dataOptionRef = dataOptionTree.getDataRef();
    DataOptionComposite dataOption = new DataOptionComposite();
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    compMappingContext.addDataOption(dataOptionRef, dataOption);
    return dataOption;
  }

  /**
   * Plain values are copied first. Each name in defaultMapping then selects which reference to
   * resolve, and a name matching neither branch is skipped.
   */
  public void mapTree(DataOptionTree dataOptionTree, DataOptionComposite dataOption) {

    List<String> defaultMapping =
        new ArrayList<>(Arrays.asList("dataElement", "dataOptionType"));

        transformValues(dataOptionTree, dataOption);
    for (String mappedFieldName : defaultMapping) {
      // A defined dataElement ref that the context cannot find throws, so DataElements must be
      // registered before any option that points to them is mapped.
      if (mappedFieldName.equals("dataElement")) {
        dataOption.setDataElement(
            getDataElementRef(dataOptionTree.getDataElement()));
      } else if (mappedFieldName.equals("dataOptionType")) {
        // Unlike dataElement, an unknown dataOptionType does not fail, because
        // getDataOptionTypeRef creates and registers one.
        dataOption.setDataOptionType(
            getDataOptionTypeRef(dataOptionTree.getDataOptionType()));
      }
      // Else not mapped
    }
  }

  /**
   * Builds a new enricher on each call from the shared mapping context.
   */
  public void resolveOptions(DataOptionComposite dataOption) {
    // Enrichments go here.
    DataOptionCompositeEnricher dataOptionEnricher =
        new DataOptionCompositeEnricher(mappingContext);
    dataOptionEnricher.enrich(dataOption);
  }

  /**
   * Copies only id, name and value; mapTree handles the references.
   */
  private void transformValues(DataOptionTree dataOptionTree, DataOptionComposite dataOption) {
    dataOption.setId(dataOptionTree.getId());
    dataOption.setName(dataOptionTree.getName());
    dataOption.setValue(dataOptionTree.getValue());
  }

  private DataElementComposite getDataElementRef(DataRef dataElementRef) {
    // A ref that DataRefValidation treats as undefined maps to a null dataElement, and no lookup
    // is made.
    if (!DataRefValidation.isDataRefDefined(dataElementRef)) {
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataElementComposite> maybeDataElement =
        compMappingContext.findDataElement(dataElementRef);
    if (maybeDataElement.isEmpty()) {
      // The ref's toString goes into the message, so the missing element can be identified.
      throw new RuntimeException(
          String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
    }
    return maybeDataElement.getValue();
  }

  private DataOptionTypeComposite getDataOptionTypeRef(DataRef dataOptionTypeRef) {
    if (!DataRefValidation.isDataRefDefined(dataOptionTypeRef)) {
      return null;
    }
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext)
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    Options.Option<DataOptionTypeComposite> maybeDataOptionType =
        compMappingContext.findDataOptionType(dataOptionTypeRef);
    if (maybeDataOptionType.isEmpty()) {
      // Not registered yet: register a composite carrying only the name
      DataOptionTypeComposite dataOptionType = new DataOptionTypeComposite();
      // Only the name is copied, so the new composite keeps id 0 and an empty description.
      dataOptionType.setName(dataOptionTypeRef.getName());
      // The composite is keyed by the ref that was looked up, not by its own getDataRef.
      compMappingContext.addDataOptionType(dataOptionTypeRef, dataOptionType);
      return dataOptionType;
    }
    return maybeDataOptionType.getValue();
  }
}
