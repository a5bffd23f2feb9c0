package net.pellenor.settings;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enrichment of a stack consists only of enriching each of its technologies.
 */
public class TechnologyStackCompositeEnricher implements CompositeEnricher<TechnologyStackComposite> {
  private final CompositeMappingContext mappingContext;

  public TechnologyStackCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }
  
  
  @Override
  public void enrich(TechnologyStackComposite composite) {
      enrichTechnologys(composite.getTechnologies());
  }

  
  /**
   * Null entries are skipped, so lists from registerTree that keep null slots pass through here.
   */
  private void enrichTechnology(TechnologyComposite technologyComposite) {
    if (technologyComposite == null) {
      return;
    }

    TechnologyCompositeEnricher technologyCompositeEnricher = new TechnologyCompositeEnricher(mappingContext);
    technologyCompositeEnricher.enrich(technologyComposite);
  }

    /**
     * The list itself must not be null. An empty list enriches nothing.
     */
    private void enrichTechnologys(List<TechnologyComposite> technologyCompositeList) {
    for(TechnologyComposite technology : technologyCompositeList) {
      enrichTechnology(technology);
    }
  }
}
