/*
 * Enrichment step for expander version composites; enrich makes no change to the composite, and
 * the stored mapping context is not read.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderVersionCompositeEnricher
  implements CompositeEnricher<ExpanderVersionComposite> {

  private final CompositeMappingContext mappingContext;


  public ExpanderVersionCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @SuppressWarnings("unused")
  @Override
  public void enrich(ExpanderVersionComposite expanderVersionComposite) {

  }

}
