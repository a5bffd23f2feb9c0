/*
 * Records an Artifact composite and the children it owns in the solraTia mapping context, keyed by
 * DataRef. Registration works top down: the artifact itself is added first under its DataRef, then
 * each custom insertion and each feature segment is handed to its own registrar, which shares this
 * registrar's mapping context.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.expansion.FeatureSegmentCompositeRegistrar;
import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ArtifactCompositeRegistrar implements CompositeRegistrar<ArtifactComposite> {
  private final CompositeMappingContext mappingContext;

  public ArtifactCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }


  @Override
  public void registerComposite(final ArtifactComposite composite) {
    DataRef dataRef = composite.getDataRef();

    // Throws ClassCastException if the context lookup does not yield a
    // SolraTiaTreeToCompositeMappingContext.
    SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

    solraTiaMappingContext.addArtifact(dataRef, composite);

    registerCustomInsertions(composite.getCustomInsertions());
    registerFeatureSegments(composite.getFeatureSegments());
  }

  /**
   * Null entries are skipped, and a new child registrar is built for each element, all sharing the
   * same mapping context.
   */
  private void registerCustomInsertions(CustomInsertionComposite customInsertionComposite) {
    if (customInsertionComposite == null) {
      return;
    }
    CustomInsertionCompositeRegistrar customInsertionCompositeRegistrar =
      new CustomInsertionCompositeRegistrar(this.mappingContext);
    customInsertionCompositeRegistrar.registerComposite(customInsertionComposite);
  }

  /**
   * The list itself must not be null, since the for-each loop dereferences it; children are
   * registered in list order.
   */
  private void registerCustomInsertions(List<CustomInsertionComposite> customInsertionCompositeList) {
    for (CustomInsertionComposite customInsertion : customInsertionCompositeList) {
      registerCustomInsertions(customInsertion);
    }
  }

  private void registerFeatureSegments(FeatureSegmentComposite featureSegmentComposite) {
    if (featureSegmentComposite == null) {
      return;
    }
    FeatureSegmentCompositeRegistrar featureSegmentCompositeRegistrar = new FeatureSegmentCompositeRegistrar(this.mappingContext);
    featureSegmentCompositeRegistrar.registerComposite(featureSegmentComposite);
  }

  private void registerFeatureSegments(List<FeatureSegmentComposite> featureSegmentCompositeList) {
    for (FeatureSegmentComposite featureSegment : featureSegmentCompositeList) {
      registerFeatureSegments(featureSegment);
    }
  }
}
