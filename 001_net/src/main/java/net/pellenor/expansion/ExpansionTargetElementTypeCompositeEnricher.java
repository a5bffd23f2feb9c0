/*
 * Provides the enrichment step for ExpansionTargetElementType composites through the
 * CompositeEnricher contract.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionTargetElementTypeCompositeEnricher implements CompositeEnricher<ExpansionTargetElementTypeComposite> {

  private final CompositeMappingContext mappingContext;


  public ExpansionTargetElementTypeCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * The body is empty, so the composite passed in is returned to the caller unchanged.
   */
  public void enrich(ExpansionTargetElementTypeComposite composite) {}
}
