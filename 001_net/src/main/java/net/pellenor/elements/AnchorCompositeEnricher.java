/*
 * Provides the enrichment step for AnchorComposite in AnchorDataResourceLoader.loadAll. enrich has
 * an empty body, so anchors pass through this step unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class AnchorCompositeEnricher implements CompositeEnricher<AnchorComposite> {
  /**
   * The context comes from the constructor; AnchorDataResourceLoader passes in its own.
   */
  private final CompositeMappingContext mappingContext;

  //---------------------------------------------------------------------------------
  public AnchorCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  //---------------------------------------------------------------------------------
  @Override
  public void enrich(AnchorComposite anchor) {
  }
}
