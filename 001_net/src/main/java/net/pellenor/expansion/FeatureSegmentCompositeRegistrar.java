/*
 * Registers a FeatureSegmentComposite in the SolraTiaTreeToCompositeMappingContext held by the
 * given mapping context, keyed by the DataRef built from the composite.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FeatureSegmentCompositeRegistrar implements CompositeRegistrar<FeatureSegmentComposite> {

  private final CompositeMappingContext mappingContext;

  public FeatureSegmentCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(FeatureSegmentComposite composite) {
    // The key is read from id and name at call time, so set both before registering.
    DataRef dataRef = composite.getDataRef();

    ((SolraTiaTreeToCompositeMappingContext)
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).
        addFeatureSegment(dataRef, composite);
  }
}
