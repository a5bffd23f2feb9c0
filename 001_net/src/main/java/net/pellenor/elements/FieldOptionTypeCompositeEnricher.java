/*
 * Enrichment hook for field option type composites. enrich leaves the composite unchanged, though
 * both the loader and transformTree still call it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOptionTypeCompositeEnricher implements CompositeEnricher<FieldOptionTypeComposite> {
  private final CompositeMappingContext mappingContext;

  public FieldOptionTypeCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext  = mappingContext;
  }
  public void enrich(final FieldOptionTypeComposite composite) {}
}
