/*
 * Implements CompositeEnricher for ModuleComposite; enrich returns without changing the target,
 * whatever the mapping context holds.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Module Composite Enricher
 *
 */
public class ModuleCompositeEnricher implements CompositeEnricher<ModuleComposite> {
  private final CompositeMappingContext mappingContext;

  public ModuleCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(ModuleComposite target) {
    // Nothing to do...
  }
}
