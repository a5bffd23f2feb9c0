/*
 * Fills the enricher slot for custom insertion composites: enrich leaves the composite unchanged,
 * and the mapping context passed to the constructor is only stored.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomInsertionCompositeEnricher
    implements CompositeEnricher<CustomInsertionComposite> {

  private final CompositeMappingContext mappingContext;

  public CustomInsertionCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(CustomInsertionComposite composite) {
    // do nothing
  }
}
