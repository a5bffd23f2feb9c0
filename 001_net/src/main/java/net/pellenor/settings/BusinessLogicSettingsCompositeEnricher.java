/*
 * Supplies the enrichment hook that the data resource loader and the tree-to-composite mapper's
 * resolveOptions call on each composite once its fields are mapped.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class BusinessLogicSettingsCompositeEnricher implements CompositeEnricher<BusinessLogicSettingsComposite> {

  private final CompositeMappingContext mappingContext;

  /**
   * Constructor
   */
  public BusinessLogicSettingsCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(BusinessLogicSettingsComposite composite) {
    // no-op
  }
}
