/*
 * Implements CompositeEnricher for FieldOptionComposite, keeping the CompositeMappingContext
 * supplied at construction.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOptionCompositeEnricher implements CompositeEnricher<FieldOptionComposite> {
  private final CompositeMappingContext mappingContext;

  public FieldOptionCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(FieldOptionComposite fieldOptionComposite) {
  }
}
