/*
 * Enriches a composite by having the wrapped tree-to-composite converter resolve its options;
 * CompositeFactory uses it as the default enricher.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

@Deprecated
public class TTCDelegateCompositeEnricher<COMPOSITE extends CompositeProjection> implements CompositeEnricher<COMPOSITE> {

  private final TreeToComposite<?, COMPOSITE> treeToComposite;

  public TTCDelegateCompositeEnricher(TreeToComposite<?, COMPOSITE> treeToComposite) {
    this.treeToComposite = treeToComposite;
  }

  @Override
  public void enrich(COMPOSITE composite) {
    treeToComposite.resolveOptions(composite);
  }
}
