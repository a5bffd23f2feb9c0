/*
 * Enriches an ExpanderFeatureComposite by passing each of its feature segments to a
 * FeatureSegmentCompositeEnricher built on the same mapping context. The composite's own fields,
 * feature and expander are left untouched.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enrich the hierarchies of ExpanderFeatureComposite.
 */
public class ExpanderFeatureCompositeEnricher implements CompositeEnricher<ExpanderFeatureComposite> {
  private final CompositeMappingContext mappingContext;

  public ExpanderFeatureCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(ExpanderFeatureComposite composite) {
    enrichFeatureSegments(composite.getFeatureSegments());
  }

  private void enrichFeatureSegment(FeatureSegmentComposite featureSegmentComposite) {
    // Null entries in the segment list are skipped rather than failing the whole enrichment.
    if (featureSegmentComposite == null) {
      return;
    }
    FeatureSegmentCompositeEnricher featureSegmentCompositeEnricher = new FeatureSegmentCompositeEnricher(mappingContext);
    featureSegmentCompositeEnricher.enrich(featureSegmentComposite);
  }

  private void enrichFeatureSegments(List<FeatureSegmentComposite> featureSegmentCompositeList) {
    // The list itself must be non-null; the composite's default is an empty list.
    for (FeatureSegmentComposite featureSegment : featureSegmentCompositeList) {
      enrichFeatureSegment(featureSegment);
    }
  }
}
