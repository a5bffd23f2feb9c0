/*
 * Registers an ExpanderFeatureComposite and its feature segments in the shared mapping context, so
 * that references by DataRef can later be resolved to these instances. The composite itself goes
 * into the SolraTia context under its DataRef. Each non-null segment is then handed to a new
 * FeatureSegmentCompositeRegistrar on the same context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Supply the {@link ExpanderFeatureComposite} references with the corresponding instances of ExpanderFeatureComposite.
 */
public class ExpanderFeatureCompositeRegistrar implements CompositeRegistrar<ExpanderFeatureComposite> {
  private final CompositeMappingContext mappingContext;

  public ExpanderFeatureCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(ExpanderFeatureComposite composite) {
    // The key reflects the id and name at this moment; renaming the composite later leaves it
    // stored under the old key.
    DataRef thisDataRef = composite.getDataRef();

    ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
        .addExpanderFeature(thisDataRef, composite);

    registerFeatureSegments(composite.getFeatureSegments());
  }


  private void registerFeatureSegments(FeatureSegmentComposite featureSegmentComposite) {
    if (featureSegmentComposite == null) {
      return;
    }
    FeatureSegmentCompositeRegistrar featureSegmentCompositeRegistrar = new FeatureSegmentCompositeRegistrar(mappingContext);
    featureSegmentCompositeRegistrar.registerComposite(featureSegmentComposite);
  }

  /**
   * The list must be non-null; null entries are skipped by the single-segment overload.
   */
  private void registerFeatureSegments(List<FeatureSegmentComposite> featureSegmentCompositeList) {
    for (FeatureSegmentComposite featureSegment : featureSegmentCompositeList) {
      registerFeatureSegments(featureSegment);
    }
  }
}
