package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Finishes off the mapping of the DataFlowTaskComposite after the core fields have been created.
 */
public class DataFlowTaskCompositeEnricher implements CompositeEnricher<DataFlowTaskComposite> {

  private final CompositeMappingContext mappingContext;

  public DataFlowTaskCompositeEnricher(CompositeMappingContext mappingContext) {

    this.mappingContext = mappingContext;
  }

  /**
   * Has an empty body, so this is a no-op; the loader and resolveOptions still call it after
   * mapping, so logic added here runs for every composite.
   */
  @Override
  public void enrich(DataFlowTaskComposite dataFlowTask) {

  }
}
