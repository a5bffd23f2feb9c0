/*
 * Keeps a mapping context for enriching DataOptionType composites. As written, enrich leaves the
 * composite it receives unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataOptionTypeCompositeEnricher implements CompositeEnricher<DataOptionTypeComposite> {

  private final CompositeMappingContext mappingContext;

  public DataOptionTypeCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public void enrich(DataOptionTypeComposite dataOptionType) {

    // Enrichment code goes here

  }
}
