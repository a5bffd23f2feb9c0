/*
 * Enrichment step that the data resource loader and resolveOptions run on each
 * FeatureSegmentComposite after mapping; enrich leaves the composite unchanged.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureSegmentCompositeEnricher implements CompositeEnricher<FeatureSegmentComposite> {

  private final CompositeMappingContext mappingContext;

  public FeatureSegmentCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(FeatureSegmentComposite composite) {

  }
}
