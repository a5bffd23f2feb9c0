/*
 * Enriches an ArtifactComposite by walking its custom insertions and then its feature segments.
 * Each non-null entry is passed to a new type-specific enricher that shares this object's mapping
 * context. Null entries are skipped, but the lists themselves must not be null; the composite's
 * empty-list defaults meet this unless a setter stored null.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.expansion.FeatureSegmentCompositeEnricher;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ArtifactCompositeEnricher implements CompositeEnricher<ArtifactComposite> {

  private final CompositeMappingContext mappingContext;

  public ArtifactCompositeEnricher (CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich (ArtifactComposite artifactComposite) {
    // Insertions are enriched before segments, and each list is walked in its own order.
    enrichCustomInsertions(artifactComposite.getCustomInsertions());
    enrichFeatureSegments(artifactComposite.getFeatureSegments());
  }

  private void enrichCustomInsertion (CustomInsertionComposite customInsertionComposite) {
    if (customInsertionComposite == null) {
      return;
    }
    // A new enricher is built for each insertion; only the shared mapping context carries across
    // items.
    CustomInsertionCompositeEnricher customInsertionCompositeEnricher = new CustomInsertionCompositeEnricher(mappingContext);
    customInsertionCompositeEnricher.enrich(customInsertionComposite);
  }

  private void enrichFeatureSegment (FeatureSegmentComposite featureSegmentComposite) {
    if (featureSegmentComposite == null) {
      return;
    }
    // Feature segment enrichment is handed to the expansion package's enricher, with the same
    // mapping context.
    FeatureSegmentCompositeEnricher featureSegmentCompositeEnricher = new FeatureSegmentCompositeEnricher(mappingContext);
    featureSegmentCompositeEnricher.enrich(featureSegmentComposite);
  }

  private void enrichCustomInsertions (List<CustomInsertionComposite> customInsertionCompositeList) {
    for (CustomInsertionComposite customInsertion : customInsertionCompositeList) {
      enrichCustomInsertion(customInsertion);
    }
  }

  private void enrichFeatureSegments (List<FeatureSegmentComposite> featureSegmentCompositeList) {
    for (FeatureSegmentComposite featureSegment : featureSegmentCompositeList) {
      enrichFeatureSegment(featureSegment);
    }
  }
}
